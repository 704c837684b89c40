/*
 * Shows a dialog listing the user's playlists under a create entry and passes the choice to the
 * host activity, which must implement PlaylistChooserDialogInterface. onCreateView finds the list
 * and then calls setUpPlaylists, which wires the adapter and observes the activity-scoped
 * PlaylistViewModel, so the list updates while the dialog is open. Any click reports to the host
 * and then dismisses the dialog.
 */
package com.garsanex.furi.ui.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger
import com.garsanex.furi.R
import com.garsanex.furi.model.Playlist

class PlaylistChooserDialogFragment : DialogFragment(), PlaylistAdapterInterface {

    // The host activity, so the framework can recreate this fragment with its no-arg constructor.
    private val playlistChooserDialogInterface get() = activity as PlaylistChooserDialogInterface

    private lateinit var playlistAdapter: PlaylistAdapter
    private lateinit var playlistViewModel: PlaylistViewModel
    private lateinit var recyclerView: RecyclerView
    private lateinit var listLayoutManager: LinearLayoutManager

    companion object PlaylistChooserCompanion {

        private val TAG = PlaylistChooserDialogFragment::class.java.simpleName
    }


    private fun setUpPlaylists() {

        playlistAdapter = PlaylistAdapter(true, this)

        listLayoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = listLayoutManager
        recyclerView.adapter = playlistAdapter

        // Scoped to the activity, so this dialog shares one view model instance with other
        // fragments of that activity; activity!! throws if the fragment is detached.
        playlistViewModel = ViewModelProviders.of(activity!!).get(PlaylistViewModel::class.java)

        // The observer follows this fragment's lifecycle; each emission rebuilds the adapter list
        // and redraws every row.
        playlistViewModel.playlists.observe(this, Observer {
            playlistAdapter.updatePlaylists(it)
            playlistAdapter.notifyDataSetChanged()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.playlist_chooser, container)

        recyclerView = root.findViewById(R.id.playlist_chooser_list)
        setUpPlaylists()

        return root
    }

    override fun onPlaylistClicked(create: Boolean, playlist: Playlist) {
        if (create) {
            Logger.debug(TAG, "creating new playlist ... ")
            // Choosing create only asks the host for the create dialog; no playlist is made here.
            playlistChooserDialogInterface.onCreatePlaylistRequested()

        } else {
            playlistChooserDialogInterface.onPlaylistSelected(playlist)
        }

        // Runs on both branches, so a single click ends the chooser.
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
