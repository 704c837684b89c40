/*
 * Fragment that lists all artists in a paged list with pull-to-refresh. onActivityCreated wires an
 * adapter and a linear layout, then gets the activity-scoped AllArtistsViewModel and starts its
 * paging. It observes the paged list, switching between the list and a placeholder, and the load
 * state, which drives the refresh spinner. Artist taps go from the adapter to onArtistClick and on
 * to the host activity, which must implement ArtistSelectionListener.
 */
package com.garsanex.furi.ui.artist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garsanex.furi.ArtistAdapter;
import com.garsanex.furi.R;
import com.garsanex.furi.model.Artist;

import java.util.Objects;

public class ArtistAllFragment extends Fragment implements ArtistAdapter.OnArtistClickListener {

	public static final String TAG = ArtistAllFragment.class.getSimpleName();

	private ArtistAdapter adapter;
	private RecyclerView recyclerView;
	private AllArtistsViewModel viewModel;
	private SwipeRefreshLayout refreshLayout;
	private ArtistSelectionListener listener;
	private View placeholderView;

	private void observeViewModel() {
		// Scoped to the activity, so the fragment and its host share one view model instance.
		viewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity()))
				.get(AllArtistsViewModel.class);
		// Must run before getArtists(), which returns null until load() has set up paging.
		viewModel.load();
		viewModel.getArtists().observe(this, this::showArtists);
		// Applies the current value straight away, so the placeholder or the list is right before
		// the first emission.
		showArtists(null);
		viewModel.getLoadState().observe(this, state -> {
			assert state != null;
			// Only "loading" and "loaded" change the spinner; any other state leaves it as it is.
			if (state.equalsIgnoreCase("loading")) {
				refreshLayout.setRefreshing(true);
			} else if (state.equalsIgnoreCase("loaded")) {
				refreshLayout.setRefreshing(false);
			}
		});
	}

	public static ArtistAllFragment newInstance() {
		ArtistAllFragment fragment = new ArtistAllFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new ArtistAdapter(getActivity().getApplicationContext());
		adapter.setOnArtistClickListener(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		observeViewModel();
		// A refresh searches with a null query; in ArtistDataSource a null query selects the
		// unfiltered getTracks load.
		refreshLayout.setOnRefreshListener(() -> viewModel.search(null));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails at attach time if the host cannot receive artist selections.
		if (context instanceof ArtistSelectionListener) {
			this.listener = (ArtistSelectionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentAllArtistInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_artists, container, false);
		refreshLayout = view.findViewById(R.id.swipe_refresh);
		recyclerView = view.findViewById(R.id.main_list);
		placeholderView = view.findViewById(R.id.all_artists_placeholder);
		return view;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	private void showArtists(PagedList<Artist> artists) {
		// Without a list passed in, fall back to the current value of the LiveData
		if (artists == null) {
			if (viewModel.getArtists() != null) {
				artists = viewModel.getArtists().getValue();
			} else {
				artists = null;
			}
		}
		// An empty page is treated like null: the list is hidden and the placeholder shown, so
		// submitList only ever gets a non-empty list.
		if (artists != null && !artists.isEmpty()) {
			recyclerView.setVisibility(View.VISIBLE);
			placeholderView.setVisibility(View.GONE);
			adapter.submitList(artists);
		} else {
			recyclerView.setVisibility(View.GONE);
			placeholderView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onArtistClick(Artist artist) {
		// listener is set in onAttach and cleared in onDetach, so this relies on clicks arriving
		// while the fragment is attached.
		listener.onArtistSelected(artist);
	}

	public interface ArtistSelectionListener {
		void onArtistSelected(Artist artist);
	}
}
