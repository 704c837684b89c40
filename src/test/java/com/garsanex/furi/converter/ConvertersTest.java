/*
 * Round-trips model objects through the converter classes' JSON text and checks how the converters
 * handle null, the text "null", malformed input and the date pattern. Each converter is used with
 * the model type its code takes: ArtistConverter with Song, PlaylistConverter with Artist,
 * TrackConverter and TrackListConverter with Album, AlbumListConverter with sections, and
 * GenreListConverter with Purchase.
 */
package com.garsanex.furi.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.model.Song;
import com.google.gson.JsonSyntaxException;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConvertersTest {
    @Test
    public void jsonInAndOutForEachConverter() {
        Song song = new Song();
        song.setId("s1");
        song.setName("Song One");
        String songJson = ArtistConverter.formatArtist(song);
        // A song whose length was never set is written with length -1.
        assertTrue(songJson, songJson.contains("\"id\":\"s1\"") && songJson.contains("\"length\":-1"));
        assertEquals("Song One", ArtistConverter.parseArtist(songJson).getName());
        // JSON without a "length" key also reads back as -1; the play_time value does not set the
        // length.
        assertEquals(-1, ArtistConverter.parseArtist("{\"id\":\"s2\",\"play_time\":3}").getLength());

        Artist artist = new Artist("ar1");
        artist.setName("Amber Fields");
        artist.setAlbumCount(2);
        Artist artistBack = PlaylistConverter.parsePlaylist(PlaylistConverter.formatPlaylist(artist));
        assertEquals("ar1", artistBack.getId());
        assertEquals(2, artistBack.getAlbumCount());

        Album album = new Album();
        album.setId("al1");
        album.setName("First");
        album.setSongs(Collections.singletonList(song));
        String albumJson = TrackConverter.formatTrack(album);
        assertTrue(albumJson, albumJson.contains("\"songs\":[{\"id\":\"s1\""));
        assertEquals("s1", TrackConverter.parseTrack(albumJson).getSongs().get(0).getId());
        // A list holding a second, empty Album still round-trips to two entries.
        List<Album> albums = TrackListConverter.parseTracks(TrackListConverter.formatTracks(List.of(album, new Album())));
        assertEquals(2, albums.size());
        assertEquals("First", albums.get(0).getName());

        String sections = "[{\"id\":\"f1\",\"name\":\"New Releases\",\"items\":[{\"id\":\"i1\",\"album\":{\"id\":\"al1\",\"name\":\"First\",\"songs\":[]}}]}]";
        // Formatting the parsed sections gives back the identical text, so field order and the
        // nested album are kept for this shape.
        assertEquals(sections, AlbumListConverter.formatAlbums(AlbumListConverter.parseAlbums(sections)));

        Purchase purchase = new Purchase("sale1");
        purchase.setSong(song);
        purchase.setProgress(100);
        List<Purchase> purchases = GenreListConverter.parseGenres(GenreListConverter.formatGenres(List.of(purchase)));
        assertEquals("sale1", purchases.get(0).getSaleId());
        assertEquals("s1", purchases.get(0).getSong().getId());
        assertEquals(100, purchases.get(0).getProgress());
    }

    @Test
    public void nullHandlingAsCommented() {
        assertNull(ArtistConverter.parseArtist(null));
        assertNull(PlaylistConverter.parsePlaylist(null));
        // A null Artist is written as the text "null", which parses back to null.
        assertNull(PlaylistConverter.parsePlaylist(PlaylistConverter.formatPlaylist(null)));
        assertEquals("null", PlaylistConverter.formatPlaylist(null));
        assertNull(TrackConverter.parseTrack(null));
        assertNull(TrackConverter.parseTrack("null"));
        // Malformed JSON throws JsonSyntaxException instead of returning null.
        assertThrows(JsonSyntaxException.class, () -> ArtistConverter.parseArtist("{\"id\":"));
        assertThrows(JsonSyntaxException.class, () -> TrackConverter.parseTrack("[1"));
        // Null text gives an immutable empty list; the text "null" gives null.
        List<?>[] empties = {TrackListConverter.parseTracks(null), AlbumListConverter.parseAlbums(null),
            GenreListConverter.parseGenres(null)};
        // Each empty result must reject add, so callers cannot append to it.
        for (List<?> empty : empties) {
            assertTrue(empty.isEmpty());
            assertThrows(UnsupportedOperationException.class, () -> empty.add(null));
        }
        assertNull(TrackListConverter.parseTracks("null"));
        assertNull(AlbumListConverter.parseAlbums("null"));
        assertNull(GenreListConverter.parseGenres("null"));
    }

    @Test
    public void datePatternRoundTripAndUnparseableText() {
        Calendar calendar = Calendar.getInstance();
        // Clearing the calendar zeroes the milliseconds; the pattern only keeps seconds, so
        // without this the parsed date would not equal the original.
        calendar.clear();
        calendar.set(2019, Calendar.MARCH, 5, 14, 7, 9);
        Date date = calendar.getTime();
        // The pattern writes day of week, month, day, time and year, as in "Tue Mar 05 14:07:09
        // 2019", in the local time zone on both sides.
        assertEquals("Tue Mar 05 14:07:09 2019", DateConverter.formatDate(date));
        assertEquals(date, DateConverter.parseDate("Tue Mar 05 14:07:09 2019"));
        assertNull(DateConverter.formatDate(null));
        assertNull(DateConverter.parseDate(null));

        // Clearing the log makes the parse error the first entry, read by get(0).
        ShadowLog.clear();
        // Text that does not match the pattern returns null, and the error is logged under tag "d"
        // at ERROR level.
        assertNull(DateConverter.parseDate("2019-03-05"));
        ShadowLog.LogItem item = ShadowLog.getLogs().get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("d", item.tag);
        assertTrue(item.msg, item.msg.contains("Param[0] = unable to parse date: 2019-03-05"));
    }
}
