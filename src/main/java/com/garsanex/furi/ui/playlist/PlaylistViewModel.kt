package com.garsanex.furi.ui.playlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.garsanex.furi.model.Playlist
import com.garsanex.furi.model.Purchase
import com.garsanex.furi.repository.PlaylistRepository

/**
 * Delegates to PlaylistRepository. Writes run on its executor, so these calls return before the
 * write completes.
 */
class PlaylistViewModel(private var playlistRepository: PlaylistRepository) : ViewModel() {

    // Retrieve the list of playlists
    val playlists: LiveData<List<Playlist>>
        get() = playlistRepository.playlists


    /**
     * Creates a new playlist with the track listed to it
     */
    fun createPlaylistWithTrack(id: String, name: String, track: Purchase) {
        // The new playlist starts with exactly this one track; the caller chooses the id.
        playlistRepository.createPlaylist(id, name, listOf(track))
    }

    fun addToFavorites(track: Purchase) {
        playlistRepository.addToFavorites(track)
    }

    /**
     *  Adds a track to an existing playlist
     */
    fun addTrackToPlaylist(playlistId: String, track: Purchase) {
        playlistRepository.addTrackToPlaylist(playlistId, track)
    }

}
