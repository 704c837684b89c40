/*
 * Robolectric tests that walk as a user from the signed-in main screen to an artist and one of its
 * albums. Helpers from StartAndSignInTest do the navigation, and TestSupport.waitFor runs the
 * looper until asynchronous work lands. The album test plays a song, adds it to a new playlist
 * checked in the database, shares it, and recreates the activity to check that the playlist
 * dialogs come back.
 */
package com.garsanex.furi;

import static com.garsanex.furi.StartAndSignInTest.app;
import static com.garsanex.furi.StartAndSignInTest.db;
import static com.garsanex.furi.StartAndSignInTest.findText;
import static com.garsanex.furi.StartAndSignInTest.launch;
import static com.garsanex.furi.StartAndSignInTest.signIn;
import static com.garsanex.furi.StartAndSignInTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Playlist;
import com.garsanex.furi.ui.MainActivity;
import com.garsanex.furi.ui.album.AlbumActivity;
import com.garsanex.furi.ui.artist.ArtistActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The artist screen and the album screen, from the artists browse screen as a user goes. */
@RunWith(RobolectricTestRunner.class)
public class ArtistAlbumTest {

    /** Runs the main looper (and the clock) until the text shows in the activity. */
    static TextView waitForText(Activity activity, String text) {
        // One-element array because the lambda can't assign a local variable.
        TextView[] found = new TextView[1];
        TestSupport.waitFor(() -> {
            // Each poll moves the main looper and its clock by 20 ms, letting delayed posts and
            // loads run before the next search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return (found[0] = findText(activity.getWindow().getDecorView(), text)) != null;
        });
        return found[0];
    }

    /** Signed in, the artists browse screen lists the server's artists; a row opens the artist. */
    static ArtistActivity openArtist(String name) throws Exception {
        signIn();
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        ((View) waitForText(main, name).getParent()).performClick();
        // started returns the intent that main fired, and launch builds the artist screen from it.
        return launch(started(main, ArtistActivity.class));
    }

    @Test
    public void artistShowsNameAlbumsHeaderAndGridAndOpensAlbum() throws Exception {
        ArtistActivity artist = openArtist("Amber Fields");
        assertNotNull(waitForText(artist, "Albums"));
        assertEquals("Amber Fields", ((TextView) artist.findViewById(R.id.artist_name)).getText().toString());
        TextView cell = waitForText(artist, "Quiet Harbour");
        // Searching inside the cell ties the song count to this album rather than to any album on
        // screen.
        assertNotNull(findText((View) cell.getParent(), "3 songs"));
        assertNotNull(waitForText(artist, "2 songs"));
        ((View) cell.getParent()).performClick();
        Album album = started(artist, AlbumActivity.class).getParcelableExtra("album");
        assertEquals("Quiet Harbour", album.getName());
    }

    /** Taps an item of the popup menu that the button opens (position among the shown items). */
    static void menu(View button, int position) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup menu's items live in a ListView that is the latest popup window's content.
        ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row with the text in the latest dialog. */
    static void chooseInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's rows may appear after it opens, so the test polls for the text.
        TestSupport.waitFor(() -> findText(dialog.getWindow().getDecorView(), text) != null);
        findText(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<Playlist> playlists() {
        AlkalineDatabase db = db();
        List<Playlist> all = new ArrayList<>();
        // Ordering by name keeps the list order stable; each id is then loaded through artistDao
        // before the database is closed.
        Cursor c = db.query("SELECT id FROM Playlist ORDER BY name", null);
        while (c.moveToNext()) {
            all.add(db.artistDao().getPlaylistById(c.getString(0)));
        }
        db.close();
        return all;
    }

    @Test
    public void albumListsSongsPlaysFromRowAddsToNewPlaylistAndShares() throws Exception {
        ArtistActivity artist = openArtist("Amber Fields");
        ((View) waitForText(artist, "Quiet Harbour").getParent()).performClick();
        // Rebuilding the album screen in a controller that the test holds lets it call recreate
        // later.
        ActivityController<AlbumActivity> screen = Robolectric.buildActivity(AlbumActivity.class, started(artist, AlbumActivity.class)).setup();
        AlbumActivity album = screen.get();
        assertEquals("Quiet Harbour", ((TextView) album.findViewById(R.id.album_name_)).getText().toString());
        // The song row is the title's grandparent; its duration label and options button are
        // searched inside it.
        View row = (View) waitForText(album, "Salt and Stone").getParent().getParent();
        assertNotNull(findText(row, "3:31"));
        assertNotNull(findText(album.getWindow().getDecorView(), "3:04"));

        row.performClick();
        TestSupport.waitFor(() -> shadowOf(album).peekNextStartedActivity() != null);
        Intent play = started(album, NowPlayingActivity.class);
        // Salt and Stone is the second of the album's three songs, so the player starts at index 1
        // with all three tracks.
        assertEquals(1, play.getIntExtra("song_index", -1));
        assertEquals(3, play.getParcelableArrayExtra("tracks").length);

        menu(row.findViewById(R.id.song_options), 0);
        // Menu item 0 opens the playlist chooser; picking Create New Playlist opens the naming
        // dialog.
        chooseInDialog("Create New Playlist");
        Dialog named = ShadowDialog.getLatestDialog();
        ((EditText) named.findViewById(R.id.playlist_name_new)).setText("Road Trip");
        ((AlertDialog) named).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The insert lands asynchronously, so the database is polled until exactly one playlist
        // exists.
        TestSupport.waitFor(() -> playlists().size() == 1);
        Playlist created = playlists().get(0);
        assertEquals("Road Trip", created.getName());
        // s2 is the id of the tapped song, which becomes the first track of the new playlist.
        assertEquals("s2", created.getTracks().get(0).getSong().getId());

        menu(row.findViewById(R.id.song_options), 1);
        TestSupport.waitFor(() -> shadowOf(album).peekNextStartedActivity() != null);
        Intent share = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is two hashtags followed by an https short link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("#NowPlaying #SampleTunes https://\\S+"));

        // both playlist dialogs come back after a rotation
        menu(row.findViewById(R.id.song_options), 0);
        // The chooser is open at the first recreate and the naming dialog at the second, and the
        // checks after them look for the name field in the restored dialog.
        screen.recreate();
        chooseInDialog("Create New Playlist");
        screen.recreate();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.playlist_name_new));
    }
}
