/*
 * Host-activity callbacks the chooser dialog uses to request creation or report a picked playlist.
 */
package com.garsanex.furi.ui.playlist

import com.garsanex.furi.model.Playlist

interface PlaylistChooserDialogInterface {

    fun onCreatePlaylistRequested()

    fun onPlaylistSelected(playlist: Playlist)

}
