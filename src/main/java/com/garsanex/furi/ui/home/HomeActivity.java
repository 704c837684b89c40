/*
 * Hosts the main screen. It has three fragments in one container switched by a bottom navigation
 * bar, a drawer with rate and share actions, a floating search bar that suggests artists, and
 * banner and interstitial ads. setUpTabs adds any fragment not yet added. showHomeTab,
 * showArtistsTab and showLibraryTab each show one fragment, hide the other two and record
 * selectedTab, which onSaveInstanceState stores and onCreate reads back. Callbacks from the
 * fragments and from search suggestions open album, artist or now-playing screens, and playlist
 * playback is prepared on a single-thread executor that lives from onCreate to onDestroy.
 */
package com.garsanex.furi.ui.home;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.garsanex.furi.InterstitialAdManager;
import com.garsanex.furi.MiniPlayerController;
import com.garsanex.furi.NowPlayingActivity;
import com.garsanex.furi.PlaybackItemFactory;
import com.garsanex.furi.R;
import com.garsanex.furi.RemoteConfigManager;
import com.garsanex.furi.databinding.ActivityHomeBinding;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Playlist;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.parcel.ArtistSuggestion;
import com.garsanex.furi.repository.UserRepository;
import com.garsanex.furi.ui.BaseActivity;
import com.garsanex.furi.ui.album.AlbumActivity;
import com.garsanex.furi.ui.artist.AllArtistsViewModel;
import com.garsanex.furi.ui.artist.ArtistActivity;
import com.garsanex.furi.ui.artist.ArtistAllFragment;
import com.garsanex.furi.ui.library.LibraryFragment;
import com.garsanex.furi.ui.playlist.PlaylistFragment;
import com.garsanex.furi.ui.playlist.PlaylistViewModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeActivity extends BaseActivity implements HomeFragment.HomeFragmentListener, ArtistAllFragment.ArtistSelectionListener, LibraryFragment.LibraryFragmentInteractionListener, PlaylistFragment.OnPlaylistInteractionListener, InterstitialAdManager.AdAvailabilityListener, NavigationView.OnNavigationItemSelectedListener {

    private MiniPlayerController miniPlayerController;
    /**
     * Created in onCreate with this activity as its availability listener, and released in
     * onDestroy.
     */
    private InterstitialAdManager interstitialAd;

    /**
     * Tab index: 0 is home, 1 is artists, 2 is library. Any other value falls back to home in
     * setUpTabs.
     */
    private int selectedTab = 0;
    private ActivityHomeBinding binding;
    private HomeFragment homeFragment;
    private ArtistAllFragment artistsFragment;
    private PlaylistFragment libraryFragment;
    private HomeViewModel homeViewModel;
    private AllArtistsViewModel searchViewModel;
    /**
     * Not assigned anywhere in this class; HomeActivityMembersInjector sets it, and
     * onPlaylistSelected relies on it being set.
     */
    UserRepository libraryRepository;

    /**
     * Single worker thread, so playlist preparations run one after another and off the main
     * thread.
     */
    private ExecutorService playbackExecutor;

    /**
     * Looks each fragment up by its tag first, so after recreation the instances the fragment
     * manager restored are reused rather than new copies being stacked in the container.
     */
    private void setUpTabs() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // HomeFragment
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }


        artistsFragment = (ArtistAllFragment) getSupportFragmentManager().findFragmentByTag(ArtistAllFragment.TAG);
        if (artistsFragment == null) {
            artistsFragment = ArtistAllFragment.newInstance();
        }

        libraryFragment = (PlaylistFragment) getSupportFragmentManager().findFragmentByTag(PlaylistFragment.getLogTag());
        if (libraryFragment == null) {
            libraryFragment = PlaylistFragment.newInstance(true);
        }


        // Only fragments not yet attached are added, so restored instances are never added a
        // second time.
        if (!homeFragment.isAdded()) {
            ft.add(R.id.home_container, homeFragment, HomeFragment.TAG);
        }

        if (!artistsFragment.isAdded()) {
            ft.add(R.id.home_container, artistsFragment, ArtistAllFragment.TAG);
        }

        if (!libraryFragment.isAdded()) {
            ft.add(R.id.home_container, libraryFragment, PlaylistFragment.getLogTag());
        }

        // commitNow applies the adds at once, so the isAdded checks in the show methods called
        // below already see the fragments; with a deferred commit those checks would fail and
        // nothing would be shown or hidden.
        ft.commitNow();

        // For example, after a rotation with the artists tab open, selectedTab comes back as 1
        // from the saved bundle and showArtistsTab runs.
        switch (selectedTab) {
            case 0:
                showHomeTab();
                break;
            case 1:
                showArtistsTab();
                break;
            case 2:
                showLibraryTab();
                break;
            default:
                showHomeTab();
        }

    }

    /**
     * Each show method builds one transaction that shows its fragment and hides the other two; the
     * isAdded guards skip any fragment the manager does not hold.
     */
    private void showArtistsTab() {
        selectedTab = 1;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // show artists
        if (artistsFragment.isAdded()) {
            ft.show(artistsFragment);
        }

        // hide home
        if (homeFragment.isAdded()) {
            ft.hide(homeFragment);
        }

        if (libraryFragment.isAdded()) {
            ft.hide(libraryFragment);
        }

        // Unlike setUpTabs this uses commit, so the switch is applied when the main thread next
        // runs pending transactions.
        ft.commit();
    }

    /**
     * Joins the share text and link with a newline into one plain-text ACTION_SEND; if no app can
     * receive it, the failure is only logged.
     */
    private void shareApp() {
        try {
            Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);
            String shareBodyText = String.format("%s\n%s", this.getResources().getString(R.string.app_share_link_text), this.getResources().getString(R.string.app_share_link));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {
            app.log.Logger.error("no app is found open a url :(");
        }
    }

    /**
     * Selects tab 0, which is also the fallback for unknown saved values.
     */
    private void showHomeTab() {
        selectedTab = 0;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // show home
        if (homeFragment.isAdded()) {
            ft.show(homeFragment);
        }

        // hide artists
        if (artistsFragment.isAdded()) {
            ft.hide(artistsFragment);
        }

        // hide My Library
        if (libraryFragment.isAdded()) {
            ft.hide(libraryFragment);
        }
        ft.commit();
    }

    /**
     * Selects tab 2, the library playlist fragment.
     */
    private void showLibraryTab() {
        selectedTab = 2;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // show  My Library
        if (libraryFragment.isAdded()) {
            ft.show(libraryFragment);
        }

        // hide home
        if (homeFragment.isAdded()) {
            ft.hide(homeFragment);
        }

        // hide artists
        if (artistsFragment.isAdded()) {
            ft.hide(artistsFragment);
        }
        ft.commit();
    }



    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.rate_description))
                .setTitle(getResources().getString(R.string.enjoying));
        builder.setPositiveButton(getResources().getString(R.string.okay), (dialog, id) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));

            } catch (ActivityNotFoundException e) {
                app.log.Logger.error(e);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {

        });

        builder.create().show();
    }


    /**
     * Shows the interstitial only while the activity is resumed, so an ad that finishes loading
     * while the screen is in the background is not shown then.
     */
    @Override
    public void onAdAvailable() {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            interstitialAd.showIfReady();
        }
    }

    @Override
    public void onBackPressed() {
        // close the navigation drawer if it's opened instead of going back
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);

        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check for previously selected tab before configuration change
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState.
            selectedTab = savedInstanceState.getInt("last_selected_index");
            app.log.Logger.debug("Selected tab is %d", selectedTab);
        }

        playbackExecutor = Executors.newSingleThreadExecutor();

        // The binding must exist before any of the view setup below touches binding fields.
        binding = DataBindingUtil.setContentView(this, R.layout.home);

        miniPlayerController = new MiniPlayerController(this);

        // init interstitial ad
        interstitialAd = new InterstitialAdManager(this,
                this.getResources().getString(R.string.bellema_main_interstitial_unit), HomeActivity.class.getSimpleName());
        interstitialAd.setListener(this);

        // request an ad banner
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested only when remote config enables it; otherwise it is set to GONE
        // so it takes no layout space.
        if(RemoteConfigManager.isBottomAdEnabled()){
            binding.homeBottomAd.loadAd(adRequest);

        }else{
            binding.homeBottomAd.setVisibility(View.GONE);
        }


        PlaylistViewModel playlistViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(PlaylistViewModel.class);

        searchViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(AllArtistsViewModel.class);
        searchViewModel.load();

        // HomeFragment later gets HomeViewModel from this activity without passing a factory. That
        // works only because this call has already created the instance with the factory.
        homeViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(HomeViewModel.class);

        // loadSuites returns early once loaded, and the view model outlives recreation, so a
        // rotation keeps the same LiveData instead of fetching again.
        homeViewModel.loadSuites();


        // set up bottom navigation with the item selection listener
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.app_bar_home: {
                    showHomeTab();
                    break;
                }


                case R.id.app_bar_artists: {
                    showArtistsTab();
                    break;
                }


                case R.id.app_bar_library: {
                    showLibraryTab();
                    break;
                }


                default:
                    break;
            }
            return true;
        });

        // setup search view
        binding.floatingSearchView.attachNavigationDrawerToMenuButton(binding.drawerLayout);

        // set listener for menu items
        binding.navView.setNavigationItemSelectedListener(this);



        binding.floatingSearchView.setOnQueryChangeListener((oldQuery, newQuery) -> {
            app.log.Logger.debug( String.format(Locale.US, "onSearchTextChanged from %s to %s", oldQuery, newQuery));

            // Going from non-empty to empty text only clears the suggestions. Any other change,
            // including between two non-empty queries, shows progress and asks the view model for
            // artists.
            if ((!oldQuery.equals("") && newQuery.equals(""))) {
                binding.floatingSearchView.clearSuggestions();
            } else {
                binding.floatingSearchView.showProgress();

                // Each result is observed for this activity's lifecycle. A null or empty result
                // leaves the current suggestions unchanged, while progress is hidden in every
                // case.
                searchViewModel.fetchArtists(newQuery, oldQuery, 10).observe(this, artists -> {

                    if (artists != null && !artists.isEmpty()) {
                        app.log.Logger.debug( String.format(Locale.US, "%d matching results. Please update suggestions", artists.size()));

                        ArrayList<ArtistSuggestion> suggestions = new ArrayList<>();
                        for (int i = 0; i<artists.size(); i++){
                            suggestions.add(new ArtistSuggestion(artists.get(i)));
                        }

                        binding.floatingSearchView.swapSuggestions(suggestions);
                    }

                    binding.floatingSearchView.hideProgress();

                });

            }
        });

        binding.floatingSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSearchAction(String query) {

            }

            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {

                binding.floatingSearchView.clearFocus();

                // The cast holds because the only suggestions swapped in above are
                // ArtistSuggestion objects.
                ArtistSuggestion artistSuggestion = (ArtistSuggestion) searchSuggestion;

                onArtistSelected(artistSuggestion.getArtist());
            }
        });

        // Any focus change, gained or lost, resets the bar's title text.
        binding.floatingSearchView.setOnFocusChangeListener((focusView, hasFocus) -> binding.floatingSearchView.setSearchBarTitle("Search..."));

        // Runs last so that selectedTab, restored at the top of onCreate, decides which tab
        // appears.
        setUpTabs();




    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the controller, ad and executor created in onCreate.
        miniPlayerController.unregister();
        interstitialAd.release();
        playbackExecutor.shutdown();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // A 401 from the home request triggers the logout broadcast each time the activity
        // resumes.
        if (homeViewModel.isUnauthorized()) {
            sendLogoutBroadcast();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        // Stores the tab under the key onCreate reads back.
        outstate.putInt("last_selected_index", selectedTab);
        super.onSaveInstanceState(outstate);
    }


    @Override
    public void onAlbumSelected(Artist artist, Album album) {
        AlbumActivity.start(HomeActivity.this, artist, album);
    }

    @Override
    public void onArtistSelected(Artist artist) {
        ArtistActivity.start(HomeActivity.this, artist);
    }

    @Override
    public void onTrackClick(List<Purchase> tracks, int position) {
        Album album = new Album();
        album.setId("1");
        album.setName("My Library");

        // Only a non-empty list starts playback; the list is copied into an array and position is
        // passed on unchanged.
        if(tracks != null && !tracks.isEmpty()){
            Purchase[] array = new Purchase[tracks.size()];
            tracks.toArray(array);
            NowPlayingActivity.start(this,  array, position);

        }


    }

    @Override
    public void onPlaylistSelected(Playlist playlist) {


        // refreshUser runs before getToken on the same worker thread, so the token is read only
        // after the refresh call returns; the suite's items then start at index 0.
        playbackExecutor.execute(() -> {
            libraryRepository.refreshUser();

            PlaybackItemFactory playbackItemFactory = new PlaybackItemFactory(libraryRepository.getToken());
            NowPlayingActivity.start(this, playbackItemFactory.createItemsFromSuite(playlist), 0);
        });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Items other than rate and share do nothing, but every selection still closes the drawer
        // and is reported as handled.
        int id = item.getItemId();
        switch (id){
            case R.id.nav_item_rate:{
                showRateDialog();
                break;
            }
            case R.id.nav_item_share:{
                shareApp();
                break;
            }



        }


        binding.drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

}
