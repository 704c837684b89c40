/*
 * Runs every playlist write on the given executor, so DAO calls happen off the caller's thread,
 * while reads return the DAO's LiveData directly. Creating a playlist and toggling a favorite both
 * go through createPlaylistEntity, which stamps the current time and inserts the row. Adding or
 * removing a track loads the playlist by id, edits its track list and writes the whole playlist
 * back.
 */
package com.garsanex.furi.repository

import androidx.lifecycle.LiveData
import com.garsanex.furi.database.PlaylistDao
import com.garsanex.furi.database.UserDao
import com.garsanex.furi.model.Playlist
import com.garsanex.furi.model.Purchase
import com.garsanex.furi.network.ApiService
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.Executor

class PlaylistRepository(private val executor: Executor, apiService: ApiService, userDao: UserDao, private val playlistDao: PlaylistDao) : BaseUserRepository(userDao) {

    val playlists: LiveData<List<Playlist>>
        @Synchronized get() = playlistDao.getAllPlaylists()


    fun createPlaylist(id: String, name: String, tracks: List<Purchase>) {
        executor.execute { createPlaylistEntity(id, name, tracks, false) }
    }

    fun addToFavorites(track: Purchase) {
        executor.execute {

            // Each toggle inserts the favorites playlist again with id "0" and an empty track list
            // before editing it; what that insert does to an existing row is decided by the DAO.
            val playlist = createPlaylistEntity("0", "Favorites", ArrayList(), true)

            // isFavorite is read as the state to apply: true adds the track, false removes it.
            if (track.isFavorite) {
                addTrack(playlist.playlistId, track)
            } else {
                removeTrack(playlist.playlistId, track)
            }
        }
    }

    fun addTrackToPlaylist(playlistId: String, track: Purchase) {
        executor.execute {
            addTrack(playlistId, track)
        }
    }

    private fun addTrack(playlistId: String, track: Purchase) {

        val playlist = playlistDao.getPlaylistById(playlistId)
        if (playlist!!.tracks == null) {
            playlist.tracks = ArrayList()
        }

        // A track is added only once, judged by Purchase equality; a duplicate leaves the list
        // unchanged but the playlist is still written back.
        if (playlist.tracks.indexOf(track) == -1) {
            playlist.tracks.add(track)
        }

        playlistDao.updatePlaylist(playlist)

    }

    private fun removeTrack(playlistId: String, track: Purchase) {

        val playlist = playlistDao.getPlaylistById(playlistId)
        playlist!!.tracks.remove(track)

        playlistDao.updatePlaylist(playlist)

    }

    private fun createPlaylistEntity(id: String, name: String, tracks: List<Purchase>, favorites: Boolean): Playlist {

        val playlist = Playlist(name)
        playlist.playlistId = id
        playlist.tracks = tracks

        val calendar = Calendar.getInstance()
        playlist.createdDate = calendar.time

        if (favorites) {
            playlist.type = Playlist.favoritesType
        }

        playlistDao.insertPlaylist(playlist)

        return playlist
    }

}
