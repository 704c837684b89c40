/*
 * Creates ArtistDataSource instances for the paging library and publishes each new source through
 * sourceLiveData. setQuery stores the query and invalidates the live source. Paging then calls
 * create() again, and the new source starts with the stored query.
 */
package com.garsanex.furi.ui.artist;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.network.ApiService;

public class ArtistDataSourceFactory extends DataSource.Factory<String, Artist> {

	private String query;
	private Context context;
	private final ApiService api;
	private final TrackDao artistDao;
	private final UserDao featuredDao;
	private ArtistDataSource dataSource;
	private MutableLiveData<ArtistDataSource> sourceLiveData = new MutableLiveData<>();

	public ArtistDataSourceFactory(Context context,
	                               ApiService api,
	                               TrackDao dao,
	                               UserDao featuredDao) {
		this.context = context;
		this.api = api;
		this.artistDao = dao;
		this.featuredDao = featuredDao;
	}

	@Override
	public DataSource<String, Artist> create() {
		// Keeps the latest source so that setQuery can invalidate it.
		dataSource = new ArtistDataSource(context, artistDao, featuredDao, api);
		if (query != null) {
			dataSource.setQuery(query);
		}
		// postValue delivers the new source to observers asynchronously, on the main thread.
		sourceLiveData.postValue(dataSource);
		return dataSource;
	}

	public MutableLiveData<ArtistDataSource> getSourceLiveData() {
		return sourceLiveData;
	}

	public void setQuery(String query) {
		this.query = query;
		// Invalidate the current source so a new one picks up the query
		if (dataSource != null) {
			// Before the first create() there is nothing to invalidate, and the stored query is
			// applied when the source is built.
			dataSource.invalidate();
		}
	}
}
