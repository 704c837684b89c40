/*
 * Paging source for artists, keyed by artist name. loadInitial first refreshes the local table
 * from the network when the fetch time stored in SharedPreferences is missing or at least five
 * days old. It then serves the first page from the DAO, filtered by the query when one is set.
 * loadAfter pages forward from the last loaded name. loadState is posted "loading" before the
 * initial load and "loaded" after it, so the UI can show progress.
 */
package com.garsanex.furi.ui.artist;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.ItemKeyedDataSource;

import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.User;
import com.garsanex.furi.network.ApiService;

import app.log.Logger;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;

public class ArtistDataSource extends ItemKeyedDataSource<String, Artist> {

	private Context context;
	private final ApiService api;
	private final TrackDao artistDao;
	private final UserDao userDao;
	private MutableLiveData<String> loadState;
	private String query;

	public ArtistDataSource(Context context,
	                        TrackDao dao,
	                        UserDao featuredDao,
	                        ApiService api) {
		this.context = context;
		this.api = api;
		this.userDao = featuredDao;
		this.artistDao = dao;
		this.loadState = new MutableLiveData<>();
	}

	private long getLastFetchTime() {
		SharedPreferences providers = context.getSharedPreferences(
				"artists", Context.MODE_PRIVATE);
		// Returns -1 when no fetch time has been saved yet; it uses the same preferences file and
		// key as saveLastFetchTime.
		return providers.getLong("all_artist_fetched", -1);
	}

	private void fetchFromNetwork() {
		long currentTime = System.currentTimeMillis();
		long lastFetchTime = getLastFetchTime();
		// Refresh from the network when never fetched or the last fetch is five days old
		if (lastFetchTime == -1 || (currentTime - lastFetchTime) >= 5 * 24 * 60 * 60 * 1000L) {
			long startTime = System.currentTimeMillis();
			long endTime = -1;
			// If the call throws, response stays null and endTime stays -1, so no timing is logged.
			retrofit2.Response<List<Artist>> response = null;
			try {
				// Sends the token of the first stored user, or null when no user is stored.
				List<User> users = userDao.getAll();
				String token = null;
				if (users != null && users.size() > 0) {
					token = users.get(0).getToken();
				}
				// execute() is a blocking Retrofit call; it runs inside loadInitial, which the
				// paging library calls off the main thread.
				response = api.getArtists(token).execute();
				endTime = System.currentTimeMillis();
			} catch (IOException e) {
				Logger.error(e);
			}
			if (endTime != -1) {
				Logger.debug("All artists network call took --> " + (endTime - startTime));
			}
			if (response != null) {
				List<Artist> artists = response.body();
				if (response.isSuccessful()) {
					if (artists != null && !artists.isEmpty()) {
						long init = System.currentTimeMillis();
						artistDao.insertTracks(artists);
						Logger.debug("Saving all artists to database took --> "
								+ (System.currentTimeMillis() - init));
						// The fetch time is saved only after a successful, non-empty response has
						// been stored, so a failed or empty fetch is tried again on the next
						// initial load.
						saveLastFetchTime(System.currentTimeMillis());
					} else {
						Logger.debug("No artists found!");
					}
				} else {
					try {
						ResponseBody errorBody = response.errorBody();
						if (errorBody != null) {
							Logger.error(errorBody.string());
						}
					} catch (IOException e) {
						Logger.error();
					}
				}
			} else {
				Logger.error("Network response is NULL!");
			}
		}
	}

	public MutableLiveData<String> getLoadState() {
		return loadState;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	@Override
	public String getKey(Artist item) {
		// The name is the paging key, so loadAfter receives the last loaded artist's name and asks
		// the DAO for the rows after it.
		return item.getName();
	}

	@Override
	public void loadInitial(LoadInitialParams<String> params,
	              LoadInitialCallback<Artist> callback) {
		// postValue is used because this runs on a background thread, where setValue is not
		// allowed.
		loadState.postValue("loading");
		fetchFromNetwork();
		// Read once into a local, so the null check and the DAO call see the same query.
		String query = this.query;
		if (query != null) {
			callback.onResult(artistDao.loadTracks(query, "", params.requestedLoadSize));
		} else {
			callback.onResult(artistDao.getTracks("", params.requestedLoadSize));
		}
		loadState.postValue("loaded");
	}

	@Override
	public void loadAfter(LoadParams<String> params,
	              LoadCallback<Artist> callback) {
		String query = this.query;
		if (query != null) {
			callback.onResult(artistDao.loadTracks(query, params.key, params.requestedLoadSize));
		} else {
			callback.onResult(artistDao.getTracks(params.key, params.requestedLoadSize));
		}
	}

	@Override
	public void loadBefore(LoadParams<String> params,
	              LoadCallback<Artist> callback) {

	}

	private void saveLastFetchTime(long time) {
		SharedPreferences providers = context.getSharedPreferences(
				"artists", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = providers.edit();
		editor.putLong("all_artist_fetched", time);
		editor.apply();
	}
}
