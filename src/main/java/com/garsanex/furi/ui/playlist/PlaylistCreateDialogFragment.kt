/*
 * Builds an alert dialog with a name field and reports the typed name to the host activity, which
 * must implement PlaylistCreateDialogInterface. The positive button passes the field's current
 * text through createPlaylist; the negative button cancels. No playlist is stored here; the host
 * decides what to do with the name.
 */
package com.garsanex.furi.ui.playlist

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import com.garsanex.furi.R

class PlaylistCreateDialogFragment : DialogFragment() {

    // The host activity, so the framework can recreate this fragment with its no-arg constructor.
    private val playlistCreateDialogInterface get() = activity as PlaylistCreateDialogInterface

    private lateinit var playlistName: AppCompatEditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Building the dialog needs the activity for its theme and inflater, so a detached
        // fragment throws IllegalStateException instead of returning a dialog.
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.AppThemeAlertDialogStyle)

            val inflater = requireActivity().layoutInflater;
            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            val view = inflater.inflate(R.layout.playlist_create, null)

            playlistName = view.findViewById(R.id.playlist_name_new)

            builder.setView(view)
            // The text is read when the button is pressed and passed on without trimming or
            // checking.
            builder.setPositiveButton(R.string.create,
                    DialogInterface.OnClickListener { dialog, id ->
                        createPlaylist(playlistName.text.toString())
                    })
            builder.setNegativeButton(R.string.cancel, CancelClickListener)

            builder.create()

        } ?: throw IllegalStateException("Activity cannot be null")
    }

    private object CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }


    private fun createPlaylist(name: String) {
        playlistCreateDialogInterface.onPlaylistCreated(name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
