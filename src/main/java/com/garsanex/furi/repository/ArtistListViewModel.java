/*
 * The constructor sets up the paging config, and initPaging then connects a data source factory to
 * a LivePagedListBuilder that loads on the given executor and exposes the factory's load state.
 * search passes a query to the factory. getArtists skips paging and reads straight from the local
 * DAO.
 */
package com.garsanex.furi.repository;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.network.ApiService;
import com.garsanex.furi.ui.artist.ArtistDataSource;
import com.garsanex.furi.ui.artist.ArtistDataSourceFactory;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Builds a paged list of artists with a fixed page size of 20. initPaging must run before search,
 * getLoadState or getArtistPagedList give anything useful.
 */
public class ArtistListViewModel {

    private final UserDao userDao;
    private final ApiService apiService;
    private final TrackDao artistDao;
    private final Executor executor;
    private LiveData<PagedList<Artist>> artistPagedList;
    private int pageSize;
    private ArtistDataSourceFactory artistDataSource;
    private PagedList.Config pagingConfig;

    /**
     * Starts as an empty LiveData that never emits. initPaging replaces it, so callers must call
     * getLoadState after initPaging or they keep the old object.
     */
    private LiveData<String> loadState = new MutableLiveData<>();
    private Context context;

    public ArtistListViewModel(Context context, ApiService apiService, TrackDao artistDao, UserDao userDao, Executor executor) {

        this.context = context;
        this.apiService = apiService;
        this.executor = executor;
        this.artistDao = artistDao;
        this.userDao = userDao;
        this.pageSize = 20;

        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        builder.setPageSize(pageSize);
        builder.setEnablePlaceholders(true);
        // With a page size of 20, the next load starts once the user comes within 60 items (3 ×
        // 20) of the edge of loaded data.
        builder.setPrefetchDistance(3 * pageSize);

        pagingConfig = builder.build();

    }

    /***
     * search artists by the given key
     */
    public void search(String key) {
        artistDataSource.setQuery(key);
    }

    public LiveData<String> getLoadState() {
        return loadState;
    }

    public void initPaging() {
        artistDataSource = new ArtistDataSourceFactory(
                this.context,
                this.apiService,
                this.artistDao, this.userDao);

        LivePagedListBuilder<String, Artist> livePagedListBuilder = new LivePagedListBuilder<>(artistDataSource, pagingConfig);
        // Pages are fetched on the injected executor instead of the builder's default one.
        livePagedListBuilder.setFetchExecutor(executor);
        artistPagedList = livePagedListBuilder.build();
        // Follows whichever ArtistDataSource the factory currently publishes, so when a new source
        // is created the state comes from it and the old source's state is dropped.
        loadState = Transformations.switchMap(artistDataSource.getSourceLiveData(), ArtistDataSource::getLoadState);
    }

    public LiveData<PagedList<Artist>> getArtistPagedList() {
        return artistPagedList;
    }


    /***
     * loads artists for the given key, limited to the given size
     */
    public LiveData<List<Artist>> getArtists(String key, String name, int pageSize) {
        // Observes the DAO directly, using this pageSize argument as the limit. It touches neither
        // the paged list nor the pageSize field.
        return artistDao.observeTracks(key, pageSize);
    }

}
