package com.garsanex.furi.ui.artist;

import android.content.Context;

import androidx.lifecycle.r;

import b.o.d_2;

import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.network.ApiService;

/**
 * Creates a fresh ArtistDataSource on every call, copies the current query into it, and publishes
 * it through sourceLiveData.
 */
public class ArtistDataSourceFactory extends d_2.a_2<String, Artist> {

	private String query;
	private Context context;
	private final ApiService api;
	private final TrackDao artistDao;
	private final UserDao featuredDao;
	private ArtistDataSource dataSource;
	private r<ArtistDataSource> sourceLiveData = new r<>();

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
	public d_2<String, Artist> a() {
		dataSource = new ArtistDataSource(context, artistDao, featuredDao, api);
		// A null query leaves the new source unfiltered.
		if (query != null) {
			dataSource.setQuery(query);
		}
		sourceLiveData.a(dataSource);
		return dataSource;
	}

	/**
	 * Emits each newly created source, so observers can reach its load state.
	 */
	public r<ArtistDataSource> getSourceLiveData() {
		return sourceLiveData;
	}

	public void setQuery(String query) {
		// The query is stored before the invalidation, so the replacement source created after it
		// already sees the new value.
		this.query = query;
		// Invalidate the current source so a new one picks up the query
		if (dataSource != null) {
			dataSource.a();
		}
	}
}
