/*
 * Shows the user's purchased tracks in a vertical list and passes a tapped track, with the whole
 * list, to the hosting activity. The track list comes from a LibraryViewModel scoped to the
 * activity; its LiveData is observed and each non-null emission replaces the contents of a
 * LibraryTrackAdapter. A listener registered on a Fetch instance reports finished downloads to the
 * adapter so the matching row can be re-tinted. The lifecycle order matters: onAttach checks the
 * host's interface, onCreate gets Fetch and registers the listener, onCreateView finds the
 * RecyclerView, onActivityCreated builds and attaches the adapter, and onDestroy unregisters the
 * listener.
 */
package com.garsanex.furi.ui.library;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2core.DownloadBlock;

import com.garsanex.furi.R;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.util.FetchProvider;

import java.util.List;

public class LibraryFragment extends Fragment implements LibraryTrackAdapter.OnTrackClickListener{
    private LibraryFragmentInteractionListener interactionListener;
    private LibraryViewModel viewModel;
    private LibraryTrackAdapter adapter;
    private RecyclerView trackList;
    private Fetch downloadManager;
    private FetchListener downloadListener;

    @Override
    public void onTrackClick(List<Purchase> tracks, int currentIndex) {
        // The listener is cleared in onDetach, so a click that arrives after detach is dropped
        // here instead of reaching a detached activity.
        if(interactionListener != null) {
            interactionListener.onTrackClick(tracks,currentIndex);
        }
    }

    public LibraryFragment() {
        // Required empty public constructor
    }

    private void updateTracks(List<Purchase> tracks) {
        this.adapter.setTracks(tracks);
    }

    private void observeTracks() {
        // The ViewModel is obtained from the activity, so it outlives this fragment's re-creation
        // and loadTracks reuses the LiveData already fetched instead of querying the repository
        // again.
        viewModel = ViewModelProviders.of(getActivity()).get(LibraryViewModel.class);
        viewModel.loadTracks();

        // The adapter is assigned after this call in onActivityCreated, but LiveData only delivers
        // to an observer once its owner is started, which happens after onActivityCreated, so
        // updateTracks finds the adapter in place.
        viewModel.getTracks().observe(this,purchases -> {
            // A null emission is ignored, so the list keeps showing its previous tracks.
            if(purchases != null) {
                Logger.debug("Track library updated. Refreshing List ...");
                updateTracks(purchases);
                Logger.debug(purchases.toString());
            }
        });

    }

    private void removeDownloadListener() {
        downloadManager.removeListener(downloadListener);
    }

    private void addDownloadListener() {
        // The listener is built only once and the same instance is reused, so removeListener in
        // onDestroy unregisters exactly the object that was added.
        if(downloadListener == null) {
            downloadListener = new FetchListener() {
                @Override
                public void onAdded(Download download) {

                }

                @Override
                public void onError(Download download, Error error, Throwable throwable) {

                }

                @Override
                public void onCompleted(Download download) {
                    Logger.debug("Download completed for %d", download.getId());
                    // The Fetch id is turned into a string and matched against each purchase's
                    // download id. The adapter shows the downloaded tint only when the reported
                    // progress equals 100.
                    adapter.updateProgress(String.valueOf(download.getId()), download.getProgress());
                }

                @Override
                public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
                    Logger.debug("download progress status of " + download.getId());
                }

                @Override
                public void onQueued(Download download, boolean waitingOnNetwork) {

                }

                @Override
                public void onPaused(Download download) {

                }

                @Override
                public void onResumed(Download download) {

                }

                @Override
                public void onCancelled(Download download) {

                }

                @Override
                public void onRemoved(Download download) {

                }

                @Override
                public void onDeleted(Download download) {

                }

                @Override
                public void onStarted(Download download, List<? extends DownloadBlock> list, int i) {

                }

                @Override
                public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int i) {

                }
            };
        }
        downloadManager.addListener(downloadListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs first, before any other setup in this method.
        inject();
        observeTracks();
        adapter = new LibraryTrackAdapter(getActivity());
        adapter.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // trackList was assigned in onCreateView, which runs before onActivityCreated, so it is
        // non-null here.
        trackList.setLayoutManager(manager);
        trackList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.debug("Library fragment is attached");
        // A host that does not implement the interface fails at attach time with a
        // RuntimeException, instead of failing later when a track is tapped.
        if (context instanceof LibraryFragmentInteractionListener) {
            interactionListener = (LibraryFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLibraryFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Logger.debug("Parse Arguments!");
        }
        // onCreate runs before onCreateView and onActivityCreated, so the download listener is
        // registered before the adapter exists; onCompleted relies on the adapter, which is only
        // set in onActivityCreated.
        downloadManager = Fetch.Impl.getInstance(FetchProvider.getFetchConfiguration(getContext()));
        addDownloadListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_library, container, false);
        trackList = rootView.findViewById(R.id.library_track_list);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeDownloadListener();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug("Library fragment is detached");
        interactionListener = null;
    }

    private void inject() {
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface LibraryFragmentInteractionListener {
        /**
         * Receives the full list shown in the library and the position of the tapped row within
         * it.
         */
        void onTrackClick(List<Purchase> songs, int currentIndex);
    }
}
