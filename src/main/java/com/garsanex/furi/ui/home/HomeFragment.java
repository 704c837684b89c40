/*
 * Shows the home catalog as a vertical list of suites, each with its own horizontal row of items.
 * onActivityCreated takes the activity's HomeViewModel and builds a VirtualLayoutManager and
 * SuitesAdapter. It then observes the suites LiveData and also draws any value already present;
 * only the first Catalog in the list is shown. Album taps from the rows arrive at onAlbumSelected
 * and are forwarded to the host activity, which must implement HomeFragmentListener or onAttach
 * throws.
 */
package com.garsanex.furi.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.garsanex.furi.R;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Catalog;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends Fragment implements CollectionAdapter.OnCollectionSelectedListener {

    /**
     * HomeActivity uses this tag to find an existing instance and to add a new one.
     */
    public final static String TAG = HomeFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private SuitesAdapter suitesAdapter;
    private VirtualLayoutManager layoutManager;



    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while attached.
     */
    private HomeFragmentListener listener;


    private HomeViewModel viewModel;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onAlbumSelected(Artist artist, Album album) {
        // Taps whose album is null are dropped, so the host is called only with an album.
        if (album != null) {

            listener.onAlbumSelected(artist, album);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No factory is passed, so this depends on the activity having already created
        // HomeViewModel with its own factory.
        viewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(HomeViewModel.class);

        layoutManager = new VirtualLayoutManager(getActivity().getApplicationContext());
        suitesAdapter = new SuitesAdapter(getActivity().getApplicationContext(), layoutManager, this) ;

        // recyclerView was found in onCreateView, which runs before onActivityCreated.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(suitesAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                // A touch down during a fling stops the scroll so the tap lands on a still list;
                // returning false lets the children still receive the event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && recyclerView.getScrollState() ==
                        RecyclerView.SCROLL_STATE_SETTLING) {
                    recyclerView.stopScroll();
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        viewModel.getSuites().observe(this, catalogs -> {
            app.log.Logger.debug(catalogs);
            // Only the first catalog of the list is drawn; an empty or null list leaves the screen
            // unchanged.
            if (catalogs != null && !catalogs.isEmpty()) {
                showSuites(catalogs.get(0));
            }
        });

        // getSuites stays null until loadSuites has run, hence this check before reading the
        // current value.
        if (viewModel.getSuites() != null) {
            List<Catalog> catalogs = viewModel.getSuites().getValue();
            if (catalogs != null && !catalogs.isEmpty()) {
                Catalog catalog = viewModel.getSuites().getValue().get(0);
                if (catalog != null) {

                    showSuites(catalog);
                }
            }
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof HomeFragmentListener) {
            listener = (HomeFragmentListener) context;
        } else {
            // Throws at once so a host lacking the interface fails when attaching rather than on
            // the first tap.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentHomeInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        recyclerView = view.findViewById(R.id.home_);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface HomeFragmentListener {
        void onAlbumSelected(Artist artist, Album album);



    }

    /**
     * Sets the catalog on the adapter, then gives vlayout one LinearLayoutHelper of item count 1
     * per suite. For example, a catalog with 3 suites yields 3 helpers, one for each of the
     * adapter's 3 positions. notifyDataSetChanged then redraws every row.
     */
    private void showSuites(Catalog catalog) {

        suitesAdapter.setData(catalog);

        List<LayoutHelper> adapters = new LinkedList<>();

        for (int i = 0; i < catalog.getSuites().size(); i++) {
            BaseLayoutHelper gridLayoutHelper = new LinearLayoutHelper();
            gridLayoutHelper.setItemCount(1);

            adapters.add(gridLayoutHelper);

        }

        suitesAdapter.setLayoutHelpers(adapters);

        suitesAdapter.notifyDataSetChanged();

    }

}
