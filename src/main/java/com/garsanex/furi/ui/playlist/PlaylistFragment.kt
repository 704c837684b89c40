/*
 * Shows the user's playlists as a browse list with track counts and covers, and forwards a tapped
 * playlist to the host activity. The host must implement OnPlaylistInteractionListener, or
 * onAttach throws. Setup is split across callbacks: onCreate makes the layout manager,
 * onCreateView finds the RecyclerView, and onActivityCreated joins them with the adapter and
 * starts observing the activity-scoped PlaylistViewModel, so it depends on that call order.
 */
package com.garsanex.furi.ui.playlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garsanex.furi.R
import com.garsanex.furi.model.Playlist

/**
 * PlaylistFragment is a "dumb" element of the UI component that facilitates displaying
 * a scrollable list of the users playlists.
 */
class PlaylistFragment : androidx.fragment.app.Fragment(), PlaylistAdapterInterface {
    private var listener: OnPlaylistInteractionListener? = null
    private lateinit var listLayoutManager: LinearLayoutManager
    private lateinit var recyclerView: RecyclerView
    private lateinit var playlistAdapter: PlaylistAdapter
    private lateinit var playlistViewModel: PlaylistViewModel

    companion object PlaylistFragmentCompanion {

        private val TAG = PlaylistFragment::class.java.simpleName

        @JvmStatic
        fun getLogTag(): String {
            return TAG
        }

        /**
         * Stores loadAll in the arguments bundle under load_all, which onCreate reads back.
         */
        @JvmStatic
        fun newInstance(loadAll: Boolean): PlaylistFragment =
                PlaylistFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("load_all", loadAll)
                    }
                }
    }

    interface OnPlaylistInteractionListener {
        fun onPlaylistSelected(album: Playlist?)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        playlistAdapter = PlaylistAdapter(false,this)

        recyclerView.setHasFixedSize(true)
        // Uses the manager built in onCreate, which runs before this callback.
        recyclerView.setLayoutManager(listLayoutManager)
        recyclerView.setAdapter(playlistAdapter)

        playlistViewModel = ViewModelProviders.of(activity!!).get(PlaylistViewModel::class.java)

        // Every emission replaces the adapter list and redraws all rows; the observer follows this
        // fragment's lifecycle rather than its view's.
        playlistViewModel.playlists.observe(this, Observer {
            playlistAdapter.updatePlaylists(it)
            playlistAdapter.notifyDataSetChanged()
        })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnPlaylistInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnPlaylistInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = this.arguments
        var loadAll: Boolean? = false

        if (bundle != null) {
            // A missing key reads as false.
            loadAll = bundle.getBoolean("load_all") as Boolean?

        }

        listLayoutManager = LinearLayoutManager(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_playlist, container, false)
        recyclerView = root.findViewById(R.id.playlist_list)
        return root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach, so a click after detaching reaches no listener.
        listener = null
    }

    override fun onPlaylistClicked(create: Boolean, playlist: Playlist) {
        // The create flag is ignored, since this adapter is built without a create row.
        listener?.onPlaylistSelected(playlist)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
