/*
 * Signs in, opens HomeActivity from the launcher and drives its tabs, search, drawer and library,
 * checking the stored data and the intents started. It then checks that a rejected token logs the
 * user out. The file also holds helpers other tests reuse. waitShown idles the main looper in 20
 * ms steps inside TestSupport.waitFor, so posted UI work and frames run. click climbs to the
 * nearest clickable ancestor and idles, and pullToRefresh calls SwipeRefreshLayout's listener
 * directly.
 */
package com.garsanex.furi;

import static com.garsanex.furi.StartAndSignInTest.app;
import static com.garsanex.furi.StartAndSignInTest.db;
import static com.garsanex.furi.StartAndSignInTest.findText;
import static com.garsanex.furi.StartAndSignInTest.launch;
import static com.garsanex.furi.StartAndSignInTest.launchLauncher;
import static com.garsanex.furi.StartAndSignInTest.signIn;
import static com.garsanex.furi.StartAndSignInTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.model.Song;
import com.garsanex.furi.model.User;
import com.garsanex.furi.ui.SplashActivity;
import com.garsanex.furi.ui.album.AlbumActivity;
import com.garsanex.furi.ui.artist.AllArtistsViewModel;
import com.garsanex.furi.ui.artist.ArtistActivity;
import com.garsanex.furi.ui.home.HomeActivity;
import com.garsanex.furi.ui.home.HomeViewModel;
import com.garsanex.furi.ui.playlist.PlaylistViewModel;
import com.garsanex.furi.util.UserPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen's tabs, search and drawer, signed in at the stand-in server; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private static HomeActivity openHome() throws Exception {
        signIn();
        // The launcher picks the first screen; started takes the intent it fired for HomeActivity,
        // so a signed-in user must reach Home directly.
        return launch(started(launchLauncher(), HomeActivity.class));
    }

    /** Lets the app's background work and the frames that draw it run until the text shows. */
    static TextView waitShown(android.app.Activity activity, String text) {
        return waitShown(activity.getWindow().getDecorView(), text);
    }

    static TextView waitShown(View root, String text) {
        TestSupport.waitFor(() -> {
            // Idling also moves the fake clock, so delayed posts and animations can run before
            // each check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return findText(root, text) != null;
        });
        // Looks the text up once more after the wait, so callers get the matching view.
        return findText(root, text);
    }

    private static void tab(HomeActivity home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        // Selecting by id fires the navigation listener as a tap would; idle runs whatever that
        // listener posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view holding the text, or the nearest clickable parent (a list row). */
    private static void click(View view) {
        // Labels in list rows usually carry no click listener; the row that holds them does.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The idle lets the click's posted work, such as a started intent or a dialog, happen
        // before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a user's pull-down does: SwipeRefreshLayout hands it to its refresh listener. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // mListener is private, so reflection reaches it; calling onRefresh skips the touch
        // gesture and spinner and fires only the app's reload.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void homeCatalogFetchedWithTokenStoredShownAndItemOpensAlbum() throws Exception {
        HomeActivity home = openHome();
        waitShown(home, "New Releases");
        waitShown(home, "Top Picks");
        AlkalineDatabase db = db();
        // After Home loads, Pool holds a row with id 0 whose mSuites text includes the section
        // titles.
        android.database.Cursor pool = db.query("SELECT id, mSuites FROM Pool", null);
        assertTrue(pool.moveToFirst());
        assertEquals("0", pool.getString(0));
        assertTrue(pool.getString(1).contains("Top Picks"));
        pool.close();
        db.close();
        // Clicking a section item opens AlbumActivity with both the artist and the album as
        // parcelable extras.
        click(waitShown(home, "Nile Echo Trio"));
        Intent album = started(home, AlbumActivity.class);
        assertEquals("ar3", ((Artist) album.getParcelableExtra("artist")).getId());
        assertEquals("River Songs", ((Album) album.getParcelableExtra("album")).getName());
    }

    @Test
    public void artistsTabListsStoredArtistsRefreshesAndOpensArtist() throws Exception {
        HomeActivity home = openHome();
        tab(home, R.id.app_bar_artists);
        waitShown(home, "Amber Fields");
        AlkalineDatabase db = db();
        // An empty start name with limit 20 returns every stored artist, three here.
        assertEquals(3, db.trackDao().getTracks("", 20).size());
        Artist added = new Artist("ar9");
        added.setName("Zora Hale");
        // This artist is written straight to the database after the list is shown, so it appears
        // only if pull-to-refresh reloads from storage.
        db.trackDao().insertTrack(added);
        db.close();
        pullToRefresh(home.findViewById(R.id.swipe_refresh));
        waitShown(home, "Zora Hale");
        click(waitShown(home, "The Copper Kites"));
        Intent artist = started(home, ArtistActivity.class);
        assertEquals("ar2", ((Artist) artist.getParcelableExtra("artist")).getId());
    }

    @Test
    public void searchSuggestsStoredArtistsAndOpensTheChosenOne() throws Exception {
        HomeActivity home = openHome();
        // Opening the artists tab first makes sure the artists are stored before searching from
        // Home.
        tab(home, R.id.app_bar_artists);
        waitShown(home, "Amber Fields");
        tab(home, R.id.app_bar_home);
        FloatingSearchView search = home.findViewById(R.id.floating_search_view);
        EditText input = findEditText(search);
        // Setting text on the inner EditText fires the search view's text watcher as typing does;
        // "kite" must suggest only The Copper Kites, so Amber Fields must be absent.
        input.setText("kite");
        TextView suggestion = waitShown(search, "The Copper Kites");
        assertNull(findText(search, "Amber Fields"));
        click(suggestion);
        Intent artist = started(home, ArtistActivity.class);
        assertEquals("ar2", ((Artist) artist.getParcelableExtra("artist")).getId());
    }

    @Test
    public void libraryTabListsPlaylistsAndPlaysOneInNowPlaying() throws Exception {
        HomeActivity home = openHome();
        Purchase track = new Purchase("sale-1");
        Artist artist = new Artist("ar1");
        artist.setName("Amber Fields");
        Album album = new Album();
        album.setId("al1");
        album.setName("First Light");
        Song song = new Song();
        song.setId("s1");
        song.setName("Morning");
        track.setArtist(artist);
        track.setAlbum(album);
        track.setSong(song);
        // A one-track playlist with only ids and names set, enough for the library row and Now
        // playing's extras.
        ViewModelProviders.of(home).get(PlaylistViewModel.class).createPlaylistWithTrack("p1", "Road Trip", track);
        tab(home, R.id.app_bar_library);
        click(waitShown(home, "Road Trip"));
        // The intent is started after background work, so the test waits for it instead of reading
        // it right after the click.
        TestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent playing = started(home, NowPlayingActivity.class);
        Purchase[] tracks = (Purchase[]) playing.getParcelableArrayExtra("tracks");
        assertEquals(1, tracks.length);
        assertEquals("s1", tracks[0].getSong().getId());
        // Playback starts at index 0 of the one-track array; the default of -1 would show the
        // extra is missing.
        assertEquals(0, playing.getIntExtra("song_index", -1));
    }

    @Test
    public void drawerRateOpensStoreAndShareSendsText() throws Exception {
        HomeActivity home = openHome();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Runs the drawer item's handler without opening the drawer; rate first shows a dialog,
        // and only its positive button starts the store intent.
        nav.getMenu().performIdentifierAction(R.id.nav_item_rate, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.garsanex.furi", store.getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_item_share, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text is the message and the link joined by one newline.
        assertEquals(home.getString(R.string.app_share_link_text) + "\n" + home.getString(R.string.app_share_link),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- rules and error paths ----

    @Test
    public void unknownTokenGets401LogsOutToSplashAndArtistsShowPlaceholder() throws Exception {
        User user = signIn();
        // The stale token goes into both the stored user row and UserPrefs, so every read of the
        // session sees it.
        user.setToken("stale-token");
        AlkalineDatabase db = db();
        db.poolDao().insertAll(user);
        db.close();
        UserPrefs.saveUser(app(), user);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                started(launchLauncher(), HomeActivity.class)).setup();
        HomeActivity home = controller.get();
        AllArtistsViewModel artists = ViewModelProviders.of(home).get(AllArtistsViewModel.class);
        HomeViewModel homeModel = ViewModelProviders.of(home).get(HomeViewModel.class);
        // The artists load and the home request finish independently, so both the "loaded" state
        // and the unauthorized flag are awaited.
        TestSupport.waitFor(() -> "loaded".equals(artists.getLoadState().getValue()) && homeModel.isUnauthorized());
        // A failed artists load shows the placeholder and hides the list.
        assertEquals(View.VISIBLE, home.findViewById(R.id.all_artists_placeholder).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.main_list).getVisibility());
        // Logout is awaited only after a pause and resume; until then Home is still open.
        controller.pause().resume();
        TestSupport.waitFor(home::isFinishing);
        started(home, SplashActivity.class);
        db = db();
        // Logout leaves no stored users and no session token, and opens SplashActivity.
        assertTrue(db.poolDao().getAll().isEmpty());
        db.close();
        assertNull(UserPrefs.getSessionToken(app()));
    }

    /**
     * Depth-first search for the first EditText; the loop condition skips leaves, and the method
     * returns null when none is found.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
