/*
 * vlayout adapter that turns each suite of a Catalog into a row with a header, a subheader and a
 * nested horizontal RecyclerView. setData passes the catalog to a SuiteDataHelper, which supplies
 * count, titles and view type, and also keeps it as dataSource for IDs and items. Every nested
 * list shares one RecycledViewPool. Each bind gives its row a new CollectionAdapter wired to the
 * listener passed in at construction.
 */
package com.garsanex.furi.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garsanex.furi.R;
import com.garsanex.furi.model.Catalog;
import com.garsanex.furi.model.FeaturedItem;

import java.util.List;

public class SuitesAdapter extends VirtualLayoutAdapter<RecyclerView.ViewHolder> {

    /**
     * One pool shared by all nested rows, so collection item views scrolled out of one row can be
     * reused in another.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private Context context;
    private CollectionAdapter.OnCollectionSelectedListener listener;
    private SuiteDataHelper dataHelper;
    private Catalog dataSource;



    public SuitesAdapter(Context context, VirtualLayoutManager layoutManager, CollectionAdapter.OnCollectionSelectedListener listener) {
        super(layoutManager);
        this.context = context;
        this.dataHelper = new SuiteDataHelper();
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
        this.listener = listener;
    }

    public void setData(Catalog catalog){
        dataSource = catalog;
        dataHelper.setData(catalog);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // R.layout.suite is the only view type SuiteDataHelper returns.
        if (viewType == R.layout.suite) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suite, parent, false);
            return new SuiteViewHolder(view);
        }

        return null;
    }

    /**
     * Each call builds a fresh adapter and horizontal layout manager, replacing whatever a
     * recycled row showed before; setHasFixedSize tells the nested list that content changes do
     * not alter its size.
     */
    private void bindCollectionRow(RecyclerView recyclerView, String id, String subTitle, List<FeaturedItem> data) {

        CollectionAdapter ssCollectionAdapter = new CollectionAdapter(context, listener);

        ssCollectionAdapter.setCollection(id, subTitle, data);

        LinearLayoutManager ssLayoutManager = new LinearLayoutManager(context);
        ssLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(ssLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(ssCollectionAdapter);


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A holder with no adapter position has nothing to bind and is skipped.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        if (getItemViewType(position) == R.layout.suite) {

            // The same index drives both the helper and dataSource, so header, subheader and items
            // all come from one suite; for example, the third row reads suite 2 throughout.
            int index = holder.getAdapterPosition();

            SuiteViewHolder suiteViewHolder = (SuiteViewHolder) holder;


            suiteViewHolder.headerView.setText(dataHelper.getTitle(index));
            suiteViewHolder.subHeaderView.setText(dataHelper.getSubtitle(index));

            suiteViewHolder.playlistList.setRecycledViewPool(recycledViewPool);

            // The suite's name is passed as the row's subTitle argument.
            bindCollectionRow(suiteViewHolder.playlistList, dataSource.getSuites().get(index).getId(),
                    dataSource.getSuites().get(index).getName(),
                    dataSource.getSuites().get(index).getItems());


        }
    }

    @Override
    public int getItemCount() {
        return dataHelper.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return dataHelper.getViewType(position);
    }





    class SuiteViewHolder extends RecyclerView.ViewHolder {
        TextView headerView;
        RecyclerView playlistList;
        TextView subHeaderView;


        SuiteViewHolder(View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.p_header);
            playlistList = itemView.findViewById(R.id.p_playlist_list);
            subHeaderView = itemView.findViewById(R.id.p_sub_header);

        }
    }
}
