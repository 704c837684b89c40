/*
 * Shows playlists in a RecyclerView in one of two modes fixed by showCreateOption: a chooser list
 * whose first row is a made-up "Create New Playlist" entry, or a browse list whose rows also show
 * a track count and cover. Callers push data through updatePlaylists and then call
 * notifyDataSetChanged themselves. Clicks go back through PlaylistAdapterInterface with a flag
 * marking the create row.
 */
package com.garsanex.furi.ui.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garsanex.furi.R
import com.garsanex.furi.model.Playlist

/**
 * PlaylistAdapter provides a mechanism for displaying a basic list of playlists
 * for the user to select from.
 */

class PlaylistAdapter(private val showCreateOption: Boolean, private val playlistAdapterInterface: PlaylistAdapterInterface) : RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {

    private val playlists = mutableListOf<Playlist>()


    /**
     * Replaces the whole backing list and prepends the create entry on every update, so in create
     * mode three playlists give four rows, with the real ones at positions 1 to 3.
     */
    fun updatePlaylists(data: List<Playlist>) {
        playlists.clear()

        if (showCreateOption) {
            playlists.add(Playlist("Create New Playlist"))
        }

        playlists.addAll(data)

    }

    class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView = view
        val containerView: View = rootView
        val titleView: TextView = containerView.findViewById(R.id.playlist_title)
        val imageView = rootView.findViewById<AppCompatImageView>(R.id.playlist_img)
        val metaView = rootView.findViewById<TextView>(R.id.playlist_meta)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {

        // The layout depends only on the mode, not on viewType, so every row of one adapter uses
        // the same layout.
        return if (showCreateOption) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.playlist_item, parent, false)
            PlaylistViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.playlist_row, parent, false)
            PlaylistViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        holder.titleView.text = playlists[position].name

        // Track count and cover appear only in the playlist_row layout. The cover is the first
        // track's album thumbnail; an empty playlist clears the cover of the row's last bind.
        if (!showCreateOption) {

            holder.metaView?.text = playlists[position].tracks.size.toString() + " Tracks"

            if (playlists[position].tracks.isNotEmpty()) {
                Glide.with(holder.imageView.context).load(playlists[position].tracks[0].album.thumbnail).into(holder.imageView)
            } else {
                Glide.with(holder.imageView.context).clear(holder.imageView)
            }

        }

        holder.containerView.setOnClickListener({
            // Only position 0 in create mode counts as the create row; the lambda captures the
            // position from bind time.
            if (showCreateOption && position == 0) {
                playlistAdapterInterface.onPlaylistClicked(true, playlists[position])
            } else {
                playlistAdapterInterface.onPlaylistClicked(false, playlists[position])
            }
        })

    }

    override fun getItemCount(): Int = playlists.size

}
