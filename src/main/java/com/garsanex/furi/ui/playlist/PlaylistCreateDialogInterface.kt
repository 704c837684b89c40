/*
 * Host-activity callback that receives the name entered in the create dialog.
 */
package com.garsanex.furi.ui.playlist

interface PlaylistCreateDialogInterface {

    fun onPlaylistCreated(name: String)

}
