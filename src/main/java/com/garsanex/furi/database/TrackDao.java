/*
 * Declares loads, observations and inserts of Artist records; the list queries take string keys
 * and a row limit, and the observe methods return LiveData.
 */
package com.garsanex.furi.database;

import androidx.lifecycle.LiveData;

import com.garsanex.furi.model.Artist;

import java.util.List;

public interface TrackDao {

    LiveData<Artist> observeTrack(String key);

    List<Artist> loadTracks(String key, String key2, int limit);

    LiveData<List<Artist>> observeTracks(String suiteId,final int limit);

    void insertTrack(Artist artist);

    void insertTracks(List<Artist> tracks);

    List<Artist> getTracks(String suiteId, int limit);
}
