/*
 * Callback a playlist row click uses, with create true for the create row.
 */
package com.garsanex.furi.ui.playlist

import com.garsanex.furi.model.Playlist

interface PlaylistAdapterInterface {
    fun onPlaylistClicked(create: Boolean, playlist: Playlist)
}
