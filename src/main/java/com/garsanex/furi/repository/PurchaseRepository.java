/*
 * Repository over SuiteDao for Purchase rows. The two savePlaylist overloads hand their DAO write
 * to the executor and return at once, while getPlaylists and getPlaylist pass the DAO's LiveData
 * straight through. The write can run later than the call, so an observer sees a saved row only
 * when the LiveData delivers it, not when savePlaylist returns.
 */
package com.garsanex.furi.repository;

import androidx.lifecycle.LiveData;

import com.garsanex.furi.database.SuiteDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.network.ApiService;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Writes run on the executor. Reads return DAO LiveData directly, without touching the executor.
 */
public class PurchaseRepository extends BaseUserRepository {

    private Executor executor;
    /**
     * Despite its name, this DAO is where every read and write in this class goes.
     */
    private final SuiteDao playlistDao;

    public PurchaseRepository(ApiService apiService,
                              UserDao userDao,
                              SuiteDao playlistDao,
                              Executor executor) {
        // The user DAO goes only to the base class; no method here uses it.
        super(userDao);
        this.playlistDao = playlistDao;
        this.executor = executor;
    }

    /***
     * saves a playlist
     */
    public void savePlaylist(String playlistId, int requestId, String playlistData) {
        // Updates the row with that download id, off the calling thread.
        executor.execute(() -> playlistDao.updateDownload(playlistId, requestId, playlistData));
    }

    /***
     * retrieves all playlist
     *
     */
    public LiveData<List<Purchase>> getPlaylists() {
        return playlistDao.getAllSuites();
    }


    /***
     * saves a playlist data
     */
    public void savePlaylist(Purchase playlist) {
        // Same as the other overload, but for a whole Purchase object.
        executor.execute(() -> playlistDao.insert(playlist));
    }

    /***
     * retrieves a playlist by id
     *
     */
    public LiveData<Purchase> getPlaylist(String playlistId) {
        return playlistDao.getSuiteById(playlistId);
    }


}
