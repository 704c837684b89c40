/*
 * Robolectric tests that push each model through an android.os.Parcel and back through its
 * CREATOR, then check values and defaults. Every case goes through roundTrip: write, rewind,
 * rebuild, then require that no bytes are left over. That last check means a writer and reader
 * that disagree on a field fail even when the checked values look right. song() and album() build
 * nested fixtures that Album, Artist and Purchase reuse, and the MediaTrack case also reads a
 * parcel field by field to pin the write order.
 */
package com.garsanex.furi.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsanex.furi.parcel.ArtistSuggestion;
import com.media.energizer.media.model.MediaTrack;
import com.media.energizer.media.model.MediaType;
import com.media.energizer.media.stream.StreamType;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelablesTest {
    /** Writes, then reads back through the creator, checking that every byte was read. */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; without the rewind the creator would start
        // reading after the data instead of at the written fields.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // A leftover byte means a field was written but never read; nested inside another parcel,
        // that would shift every later field of the outer object.
        assertEquals(0, parcel.dataAvail());
        parcel.recycle();
        return copy;
    }

    private static Song song(String id) {
        Song song = new Song();
        song.setId(id);
        song.setName("name " + id);
        song.setPlayTime(3);
        song.setLikeCount(4);
        song.setUrl("url");
        song.setLocalPath("path");
        song.setLength(215000L);
        song.setThumbnailArt("art");
        return song;
    }

    private static Album album() {
        Album album = new Album();
        album.setId("al1");
        album.setName("First");
        album.setThumbnail("thumb");
        album.setShortDescription("desc");
        // Two songs, so reading index 1 later checks both list size and order.
        album.setSongs(List.of(song("s1"), song("s2")));
        return album;
    }

    @Test
    public void modelsRoundTripThroughAParcel() {
        Song song = roundTrip(song("s1"), Song.CREATOR);
        assertEquals("s1", song.getId());
        assertEquals("name s1", song.getName());
        assertEquals(3, song.getPlayTime());
        assertEquals(215000L, song.getLength());

        Album album = roundTrip(album(), Album.CREATOR);
        assertEquals("First", album.getName());
        assertEquals("thumb", album.getThumbnail());
        assertEquals("s2", album.getSongs().get(1).getId());

        Artist artist = new Artist("ar1");
        artist.setName("Amber Fields");
        artist.setBio("bio");
        artist.setThumbnail("t");
        artist.setAlbumCount(1);
        // The popular song is held as an Album, so the artist nests albums two ways and songs
        // three levels down.
        artist.setAlbums(List.of(album()));
        artist.setPopularSong(album());
        Artist artistCopy = roundTrip(artist, Artist.CREATOR);
        assertEquals("ar1", artistCopy.getId());
        assertEquals("bio", artistCopy.getBio());
        assertEquals(1, artistCopy.getAlbumCount());
        assertEquals(2, artistCopy.getAlbums().get(0).getSongs().size());
        assertEquals("First", artistCopy.getPopularSong().getName());

        Purchase purchase = new Purchase("sale1");
        purchase.setSong(song("s1"));
        purchase.setAlbum(album());
        // An Artist with only an id, so empty albums and a null popular song must also write
        // cleanly when nested in a Purchase.
        purchase.setArtist(new Artist("ar2"));
        purchase.setPurchasedDate(new Date(1000L));
        purchase.setDownloadedDate(new Date(2000L));
        purchase.setLength(5);
        purchase.setThumbnailArt("art");
        purchase.setDownloadId("7");
        purchase.setProgress(100);
        purchase.setDownloadedPath("/f");
        purchase.setFavorite(true);
        Purchase p = roundTrip(purchase, Purchase.CREATOR);
        assertEquals("sale1", p.getSaleId());
        assertEquals("s1", p.getSong().getId());
        assertEquals("ar2", p.getArtist().getId());
        assertEquals(new Date(2000L), p.getDownloadedDate());
        assertEquals("7", p.getDownloadId());
        assertEquals("/f", p.getDownloadedPath());
        assertTrue(p.isFavorite());

        ArtistSuggestion suggestion = roundTrip(new ArtistSuggestion(artist), ArtistSuggestion.CREATOR);
        assertEquals("Amber Fields", suggestion.getBody());

        MediaTrack track = new MediaTrack("s1");
        track.setTitle("title");
        track.setArtist("artist");
        track.setThumbnail("thumb");
        track.setUrl("url");
        track.setToken("token");
        track.setStreamType(StreamType.FURI_V1_ENCRYPTED);
        track.setMediaType(MediaType.MUSIC);
        track.setPlayable(true);
        MediaTrack t = roundTrip(track, MediaTrack.CREATOR);
        assertEquals("title", t.getTitle());
        // The assertions pin the mapping: setArtist feeds getSubtitle and setThumbnail feeds
        // getImageUrl.
        assertEquals("artist", t.getSubtitle());
        assertEquals("thumb", t.getImageUrl());
        assertEquals("token", t.getToken());
        assertTrue(t.isFuriV1Encrypted());
        // Writes the copy again and reads it by hand: eight strings, then the media type by name,
        // then browsable and playable as ints. Reordering fields in writeToParcel could still pass
        // the round trip above but would fail here.
        Parcel again = Parcel.obtain();
        t.writeToParcel(again, 0);
        again.setDataPosition(0);
        for (int i = 0; i < 8; i++) {
            again.readString();
        }
        // The enum goes in as its name, so renaming MUSIC changes what the parcel holds.
        assertEquals("MUSIC", again.readString());
        assertEquals(0, again.readInt()); // browsable
        assertEquals(1, again.readInt()); // playable
        again.recycle();
    }

    @Test
    public void nullsAndDefaultsSurviveAsCommented() {
        // An Artist with only an id comes back with an empty album list, not null, and a null
        // popular song.
        Artist artist = roundTrip(new Artist("ar1"), Artist.CREATOR);
        assertTrue(artist.getAlbums().isEmpty());
        assertNull(artist.getPopularSong());

        Purchase purchase = roundTrip(new Purchase("sale1"), Purchase.CREATOR);
        assertNull(purchase.getSong());
        assertNull(purchase.getPurchasedDate());
        assertNull(purchase.getDownloadedDate());
        assertFalse(purchase.isFavorite());

        assertEquals(-1L, roundTrip(new Song(), Song.CREATOR).getLength());
        assertTrue(roundTrip(new Album(), Album.CREATOR).getSongs().isEmpty());
        MediaTrack track = roundTrip(new MediaTrack("s1"), MediaTrack.CREATOR);
        assertNull(track.getStreamType());
        assertNull(track.getAdUrl());
    }

    @Test
    public void purchasesWithOneSaleIdAreOneKey() {
        // The set keeps one element only if a fresh Purchase and its parcel copy are equal with
        // equal hash codes; both carry only sale1, so this ties equality to the sale id surviving
        // the parcel.
        Purchase copy = roundTrip(new Purchase("sale1"), Purchase.CREATOR);
        assertEquals(1, new HashSet<>(List.of(new Purchase("sale1"), copy)).size());
    }
}
