/*
 * Drives MainActivity's artist list through search, the toolbar refresh and pull-to-refresh until
 * a row opens ArtistActivity. It then checks banner and interstitial ads against HomeActivity's
 * lifecycle, and finally calls TrackDao's artist queries directly. The screen tests reuse
 * StartAndSignInTest's sign-in and launch helpers and HomeTabsTest's waitShown and pullToRefresh,
 * so each one signs in before launching. Waits poll a condition instead of sleeping, because lists
 * fill from background work and the main looper.
 */
package com.garsanex.furi;

import static com.garsanex.furi.HomeTabsTest.pullToRefresh;
import static com.garsanex.furi.HomeTabsTest.waitShown;
import static com.garsanex.furi.StartAndSignInTest.app;
import static com.garsanex.furi.StartAndSignInTest.db;
import static com.garsanex.furi.StartAndSignInTest.findText;
import static com.garsanex.furi.StartAndSignInTest.launch;
import static com.garsanex.furi.StartAndSignInTest.launchLauncher;
import static com.garsanex.furi.StartAndSignInTest.signIn;
import static com.garsanex.furi.StartAndSignInTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.garsanex.furi.database.AlkalineDatabase;
import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.ui.MainActivity;
import com.garsanex.furi.ui.artist.ArtistActivity;
import com.garsanex.furi.ui.home.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The artists browse screen, and ads and remote config; then the artist queries they use. */
@RunWith(RobolectricTestRunner.class)
public class BrowseAndAdsTest {

    /**
     * True when findText locates the text anywhere under root; inside a waitFor lambda the list is
     * searched again on every poll.
     */
    private static boolean shown(View root, String text) {
        return findText(root, text) != null;
    }

    /**
     * Search narrows the list, the refresh item restores it, and pull-to-refresh must clear a
     * second search before the Copper Kites row opens ArtistActivity.
     */
    @Test
    public void browseListsSearchesRefreshesAndOpensArtist() throws Exception {
        signIn();
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        View list = main.findViewById(R.id.main_list);
        waitShown(list, "Amber Fields");
        assertEquals(View.GONE, main.findViewById(R.id.mini_player_container).getVisibility());
        Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.app_bar_menu_search).getActionView();
        // Passing true submits the query, as pressing search would, instead of only typing it.
        search.setQuery("copper", true);
        // Both halves are needed, because Amber Fields is also missing while the list is still
        // empty.
        TestSupport.waitFor(() -> !shown(list, "Amber Fields") && shown(list, "The Copper Kites"));
        shadowOf(main).clickMenuItem(R.id.app_bar_menu_refresh);
        waitShown(list, "Amber Fields");
        search.setQuery("nile", true);
        TestSupport.waitFor(() -> !shown(list, "Amber Fields"));
        // Unless pull-to-refresh drops the 'nile' filter, The Copper Kites never comes back and
        // waitShown times out.
        pullToRefresh(main.findViewById(R.id.swipe_refresh));
        // The text view has no click listener of its own, so the loop climbs to the first ancestor
        // that has one, which is the row.
        View row = (View) waitShown(list, "The Copper Kites").getParent();
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent artist = started(main, ArtistActivity.class);
        assertEquals("ar2", ((Artist) artist.getParcelableExtra("artist")).getId());
    }

    @Test
    public void bannersFollowRemoteDefaultsAndTheInterstitialNeverShows() throws Exception {
        signIn();
        // setup runs create, start, postCreate, resume and visible, so the ad view exists before
        // its visibility is read.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, started(launchLauncher(), HomeActivity.class)).setup();
        HomeActivity home = screen.get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_bottom_ad).getVisibility());
        MainActivity main = launch(new Intent(app(), MainActivity.class));
        assertEquals(View.VISIBLE, main.findViewById(R.id.artists_ad).getVisibility());
        // Idles three pop-up intervals of fake time, so the interstitial timer gets three chances
        // to fire; an interval of 1000 ms idles 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * RemoteConfigManager.getPopUpAdInterval()));
        int banners = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            banners += item.msg.contains("Banner") ? 1 : 0;
            assertFalse(item.msg, item.msg.contains("has not loaded"));
        }
        // One banner for Home and one for Main.
        assertEquals(2, banners);
        // No HomeActivity entry in this preference file is read as the interstitial never having
        // shown.
        assertFalse(app().getSharedPreferences("interstitial_ad_pref", Context.MODE_PRIVATE).contains("HomeActivity"));
        assertFalse(home.isFinishing());
        // the repeating availability check ends with its screen
        InterstitialAdManager ads = ReflectionHelpers.getField(home, "interstitialAd");
        Handler handler = ReflectionHelpers.getField(ads, "handler");
        Runnable check = ReflectionHelpers.getField(ads, "refreshTask");
        // hasCallbacks matches this exact Runnable, so the check holds only while refreshTask
        // itself is posted.
        assertTrue(handler.hasCallbacks(check));
        screen.destroy();
        assertFalse(handler.hasCallbacks(check));
    }

    // ---- the artist queries search and browsing rest on ----

    @Test
    public void artistQueriesMatchSortLimitAndPage() throws Exception {
        // Twelve bands are inserted in reverse order, plus one artist without "and" in its name,
        // so a sorted result shows that the query sorts by name and not by insertion.
        AlkalineDatabase db = db();
        TrackDao dao = db.trackDao();
        List<Artist> artists = new ArrayList<>();
        for (int i = 12; i >= 1; i--) {
            Artist artist = new Artist("b" + i);
            // %02d pads to two digits, so text order matches number order: Band 02 sorts before
            // Band 10.
            artist.setName(String.format("Band %02d", i));
            artists.add(artist);
        }
        Artist other = new Artist("x");
        other.setName("Solo Voice");
        artists.add(other);
        dao.insertTracks(artists);
        List<List<Artist>> seen = new ArrayList<>();
        Observer<List<Artist>> observer = seen::add;
        // The term "AND" still matches "Band", so matching ignores case; with limit 10 the first
        // ten by name are Band 01 to Band 10.
        dao.observeTracks("AND", 10).observeForever(observer);
        TestSupport.waitFor(() -> !seen.isEmpty());
        assertEquals(10, seen.get(0).size());
        assertEquals("Band 01", seen.get(0).get(0).getName());
        assertEquals("Band 10", seen.get(0).get(9).getName());
        // loadTracks takes a ready LIKE pattern, a name to start after, and a page size; with an
        // empty start the page ends at Band 05, and starting after Band 05 gives Band 06.
        List<Artist> page1 = dao.loadTracks("%and%", "", 5);
        assertEquals("Band 05", page1.get(4).getName());
        assertEquals("Band 06", dao.loadTracks("%and%", "Band 05", 5).get(0).getName());
        // Without % wildcards the pattern must match a whole name, so "and" finds nothing.
        assertTrue(dao.loadTracks("and", "", 5).isEmpty());
        // An empty start name with limit 20 returns all 13 rows; after Band 12 only Solo Voice is
        // left.
        assertEquals(13, dao.getTracks("", 20).size());
        assertEquals("Solo Voice", dao.getTracks("Band 12", 20).get(0).getName());
        db.close();
    }
}
