/*
 * Serves one artist from the local DAO as LiveData. When asked for live data, it also refreshes
 * that artist from the API on the executor. The fetched artist is written into the DAO, so updates
 * reach callers through the DAO's LiveData and not from the response itself.
 */
package com.garsanex.furi.repository;

import androidx.lifecycle.LiveData;

import com.garsanex.furi.database.TrackDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.network.ApiService;

import app.log.Logger;

import java.io.IOException;
import java.util.concurrent.Executor;

import retrofit2.Response;

public class ArtistRepository extends BaseUserRepository {

    private final ApiService apiService;
    private final TrackDao artistDao;
    private final Executor executor;

    public ArtistRepository(
            ApiService apiService,
            UserDao userDao,
            TrackDao artistDao,
            Executor executor) {
        super(userDao);
        this.apiService = apiService;
        this.artistDao = artistDao;
        this.executor = executor;
    }


    /***
     * fetch artist from remote API
     */
    private void fetchArtist(String id) {

        executor.execute(() -> {
            // Loads the stored user first so that getToken has a value for the Authorization
            // header.
            refreshUser();
            Artist artist;
            Response<Artist> response = null;
            try {
                response = ArtistRepository.this.apiService.getArtist(getToken(), id)
                        .execute();
            } catch (IOException e) {
                // A network failure is only logged, and the caller keeps whatever the DAO already
                // holds.
                Logger.error(e);
            }
            if (response != null && response.isSuccessful()) {
                artist = response.body();
                ArtistRepository.this.artistDao.insertTrack(artist);
            }
        });
    }

    /***
     * retrieves artist
     */
    public LiveData<Artist> getArtist(boolean isLive, String id) {

        if (isLive) {
            fetchArtist(id);
        }
        // Returned at once, before the background fetch finishes.
        return artistDao.observeTrack(id);
    }
}
