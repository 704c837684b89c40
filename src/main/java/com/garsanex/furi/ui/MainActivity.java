/*
 * Home screen that lists artists in a paged list, with search, refresh and an optional banner ad.
 * onCreate binds the views, injects dependencies and sets up the adapter, then observes
 * AllArtistsViewModel. New PagedLists go to the adapter, and load states drive the swipe-refresh
 * spinner. Search submissions, swipe-to-refresh and the refresh menu item all call
 * viewModel.search, and tapping an artist opens ArtistActivity.
 */
package com.garsanex.furi.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.paging.PagedList;

import com.garsanex.furi.ArtistAdapter;
import com.garsanex.furi.MiniPlayerController;
import com.garsanex.furi.R;
import com.garsanex.furi.RemoteConfigManager;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.ui.artist.AllArtistsViewModel;
import com.garsanex.furi.ui.artist.ArtistActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class MainActivity extends AppCompatActivity implements HasSupportFragmentInjector,
        ArtistAdapter.OnArtistClickListener {

    DispatchingAndroidInjector<Fragment> fragmentInjector;

    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set only in onCreateOptionsMenu; onBackPressed reads it, so it relies on the menu having
     * been created first.
     */
    SearchView searchView;
    private SwipeRefreshLayout swipeRefresh;
    Toolbar toolbar;

    private MiniPlayerController miniPlayerController;
    private RecyclerView recyclerView;
    private ArtistAdapter artistsAdapter;

    private AllArtistsViewModel viewModel;

    @Override
    public void onBackPressed() {
        // Collapse an expanded search view before leaving the screen
        if (!searchView.isIconified()) {
            // Closing the search view consumes the back press, so the screen stays open.
            searchView.setIconified(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_container);

        swipeRefresh = findViewById(R.id.swipe_refresh);

        // Released in onDestroy through unregister.
        miniPlayerController = new MiniPlayerController(this);
        recyclerView = findViewById(R.id.main_list);
        toolbar = findViewById(R.id.main_toolbar);
        toolbar.setTitle(R.string.title_activity_artists_browse);
        setSupportActionBar(toolbar);

        AdView adView = findViewById(R.id.artists_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A remote-config flag decides whether the ad loads; INVISIBLE hides the ad but keeps its
        // space in the layout.
        if (RemoteConfigManager.isBottomAdEnabled()) {
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.INVISIBLE);
        }

        // Must run before observeViewModel, which needs the injected viewModelFactory.
        injectDependencies();

        artistsAdapter = new ArtistAdapter(getApplicationContext());
        artistsAdapter.setOnArtistClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(artistsAdapter);

        observeViewModel();

        // A null query is the refresh path, and the refresh menu item uses it too.
        swipeRefresh.setOnRefreshListener(() -> viewModel.search(null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.app_bar_menu_search);
        tintMenuIcon(searchMenuItem, R.color.colorAccent);
        searchView = (SearchView) searchMenuItem.getActionView();

        // search_src_text is the AppCompat SearchView's text field; it is restyled to white text
        // on a white drop-down background.
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(Color.WHITE);
        searchAutoComplete.setDropDownBackgroundResource(android.R.color.white);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query is wrapped in percent signs before it reaches the view model, e.g.
                // "rock" is searched as "%rock%".
                viewModel.search("%" + query + "%");
                app.log.Logger.debug(query);
                // Returning false leaves SearchView free to run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone starts no search; only a submit does.
                return false;
            }
        });
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        miniPlayerController.unregister();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.app_bar_menu_refresh) {
            // Same path as swipe-to-refresh: a search with a null query.
            viewModel.search(null);
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    private void injectDependencies() {
        AndroidInjection.inject(this);
    }

    private void observeViewModel() {
        // The injected factory builds the view model, which is scoped to this activity so it
        // outlives configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AllArtistsViewModel.class);
        // load runs before the observers attach, and LiveData still delivers its latest value to
        // each observer once it attaches.
        viewModel.load();
        viewModel.getArtists().observe(this, new Observer<PagedList<Artist>>() {
            @Override
            public void onChanged(PagedList<Artist> artistResources) {
                artistsAdapter.submitList(artistResources);
            }
        });

        viewModel.getLoadState().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Matching ignores case, and any other state leaves the spinner as it is.
                if (s.equalsIgnoreCase("loading")) {
                    swipeRefresh.setRefreshing(true);
                } else if (s.equalsIgnoreCase("loaded")) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void tintMenuIcon(MenuItem item, int color) {
        // Wrapping lets DrawableCompat tint the icon across API levels, and mutate keeps the
        // change from reaching other drawables that share its state.
        Drawable drawable = DrawableCompat.wrap(item.getIcon());
        DrawableCompat.setTint(drawable, getResources().getColor(color));
        drawable.mutate();
        item.setIcon(drawable);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public void onArtistClick(Artist artist) {
        ArtistActivity.start(this, artist);
    }
}
