/*
 * Declares the playlist storage calls the repository relies on: a live list of all playlists,
 * lookup by id, insert and update.
 */
package com.garsanex.furi.database

import androidx.lifecycle.LiveData
import com.garsanex.furi.model.Playlist

interface PlaylistDao {
    fun getAllPlaylists(): LiveData<List<Playlist>>

    fun getPlaylistById(playlistId: String): Playlist

    fun insertPlaylist(playlist: Playlist)

    fun updatePlaylist(playlist: Playlist)
}
