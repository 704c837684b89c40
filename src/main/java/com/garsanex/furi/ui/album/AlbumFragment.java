/*
 * Shows the album name and the song list for the album held in the host's AlbumViewModel. The host
 * must implement AlbumFragmentInterface, which onAttach checks, and the artist comes from the
 * arguments set by newInstance. Views are bound in onCreateView, and the adapter is built in
 * onActivityCreated, after the host has loaded the album. Row actions from SongsAdapter are passed
 * straight to the host.
 */
package com.garsanex.furi.ui.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsanex.furi.R;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Song;

import dagger.android.support.AndroidSupportInjection;

public class AlbumFragment extends Fragment
        implements SongsAdapter.SongActionListener {

    private TextView albumNameView;

    private RecyclerView songsRecyclerView;
    private SongsAdapter songsAdapter;

    private Artist artist;
    private AlbumViewModel viewModel;
    private AlbumFragmentInterface listener;

    /**
     * The artist travels as a Parcelable argument, so it is restored with the fragment after
     * recreation.
     */
    public static AlbumFragment newInstance(Artist artist) {
        AlbumFragment albumFragment = new AlbumFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("artist", artist);
        albumFragment.setArguments(arguments);
        return albumFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection, the view model and the adapter are set up here because the song list needs
        // both the views from onCreateView and the album the host has loaded.
        injectDependencies();
        obtainViewModel();
        // The adapter takes the album's songs once, when it is built.
        songsAdapter = new SongsAdapter(artist, viewModel.getAlbum().getSongs());
        songsAdapter.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        songsRecyclerView.setLayoutManager(linearLayoutManager);
        songsRecyclerView.setAdapter(songsAdapter);
        refreshView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement AlbumFragmentInterface.
        if (context instanceof AlbumFragmentInterface) {
            listener = (AlbumFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AlbumFragmentInterface");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, artist stays null.
        if (getArguments() != null) {
            artist = getArguments().getParcelable("artist");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.album_fragment, container, false);
        songsRecyclerView = inflate.findViewById(R.id.songs_list);
        albumNameView = inflate.findViewById(R.id.album_name_);
        return inflate;
    }

    @Override
    public void onAddToPlaylist(Artist artist, int position, Song song) {
        // Each row action is forwarded only once a listener is attached.
        if (listener != null) {
            listener.onAddToPlaylist(artist, position, song);
        }
    }

    @Override
    public void onShareTrack(Artist artist, int position, Song song) {
        if (listener != null) {
            listener.onShareTrack(artist, position, song);
        }
    }

    @Override
    public void onPlayTrack(Artist artist, int position, Song song) {
        if (listener != null) {
            listener.onPlayTrack(artist, position, song);
        }
    }

    /**
     * Reads the album name from the view model and redraws every row from the adapter's list.
     */
    public void refreshView() {
        albumNameView.setText(viewModel.getAlbum().getName());
        songsAdapter.notifyDataSetChanged();
    }

    private void injectDependencies() {
        AndroidSupportInjection.inject(this);
    }

    private void obtainViewModel() {
        // Shares the album view model owned by the host activity
        viewModel = ViewModelProviders.of(getActivity()).get(AlbumViewModel.class);
    }

    /**
     * Implemented by the host activity to handle the three song actions; position is the row's
     * adapter position.
     */
    public interface AlbumFragmentInterface {
        void onPlayTrack(Artist artist, int position, Song song);

        void onAddToPlaylist(Artist artist, int position, Song song);

        void onShareTrack(Artist artist, int position, Song song);
    }
}
