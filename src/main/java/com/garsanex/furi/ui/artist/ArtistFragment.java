/*
 * Shows the artist's albums in a vlayout RecyclerView inside ArtistActivity. onCreate builds the
 * layout manager and adapter, and onCreateView attaches them. onActivityCreated injects
 * dependencies, then observes the activity's ArtistViewModel. Each artist it emits is bound into
 * the adapter, and the layout helpers are rebuilt to match. Album taps go from the adapter to
 * onAlbumClick and on to the host activity.
 */
package com.garsanex.furi.ui.artist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.garsanex.furi.R;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;

import java.util.LinkedList;
import java.util.List;

public class ArtistFragment extends Fragment
		implements com.garsanex.furi.ui.artist.ArtistAdapter.AlbumClickListener {

	private ArtistFragmentInterface listener;
	private ArtistAdapter adapter;
	private ArtistViewModel viewModel;
	private VirtualLayoutManager layoutManager;
	private RecyclerView recyclerView;

	public interface ArtistFragmentInterface {
		void onAlbumSelected(Album album);
	}

	private void injectDagger() {
		dagger.android.support.AndroidSupportInjection.inject(this);
	}

	private void observeViewModel() {
		// Scoped to the activity, so it gets the same ArtistViewModel instance that ArtistActivity
		// created and loaded.
		viewModel = ViewModelProviders.of(getActivity()).get(ArtistViewModel.class);
		viewModel.getArtist().observe(this, artist -> {
			bindArtist(artist);
			app.log.Logger.debug(artist);
		});
	}

	public static ArtistFragment newInstance() {
		ArtistFragment fragment = new ArtistFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onAlbumClick(Album album) {
		listener.onAlbumSelected(album);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		injectDagger();
		observeViewModel();
		// The adapter already exists here, because onCreate runs before onActivityCreated.
		adapter.setAlbumClickListener(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails at attach time if the host cannot receive album selections.
		if (context instanceof ArtistFragmentInterface) {
			this.listener = (ArtistFragmentInterface) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement ArtistFragmentInterface");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutManager = new VirtualLayoutManager(getContext());
		adapter = new ArtistAdapter(getContext(), layoutManager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_artist, container, false);
		recyclerView = view.findViewById(R.id.artist_music);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		return view;
	}

	/**
	 * One single-item helper holds the "Albums" header, and a two-column grid holds one cell per
	 * album. This matches the section helper's count of albums plus one: with 5 albums, row 0 is
	 * the header and rows 1 to 5 are grid cells.
	 */
	private void updateSections(int albums, int popularSongs) {
		List<com.alibaba.android.vlayout.LayoutHelper> helpers = new LinkedList<>();

		SingleLayoutHelper sectionLayoutHelper = new SingleLayoutHelper();
		sectionLayoutHelper.setItemCount(1); // First section holds a single item
		helpers.add(sectionLayoutHelper);

		GridLayoutHelper albumGridHelper = new GridLayoutHelper(2);
		albumGridHelper.setItemCount(albums);
		helpers.add(albumGridHelper);

		adapter.setLayoutHelpers(helpers);
		// A full refresh is needed because setArtist changes the item count without notifying
		// observers.
		adapter.notifyDataSetChanged();
	}

	private void bindArtist(Artist artist) {
		if (artist != null) {
			// setArtist must run before updateSections so that the adapter's item count matches
			// the new helpers.
			adapter.setArtist(artist);
			int popularSongCount = artist.getPopularSong() != null
					? artist.getPopularSong().getSongs().size() : 0;
			updateSections(artist.getAlbumCount(), popularSongCount);
		}
	}
}
