/*
 * Feeds one horizontal row of featured items into a RecyclerView and draws each item's name, its
 * album's name and a thumbnail loaded with Glide. setCollection replaces the backing list in
 * place. The only view type is the collection_item layout ID, so onCreateViewHolder and
 * onBindViewHolder both branch on it. A tap turns the item into an Artist built from its item ID,
 * name and thumbnail. It then hands that Artist, with the item's album, to the
 * OnCollectionSelectedListener given at construction.
 */
package com.garsanex.furi.ui.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.garsanex.furi.R;
import com.garsanex.furi.model.Album;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.FeaturedItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list owned by the adapter; setCollection clears and refills this same list rather
     * than swapping the reference.
     */
    private List<FeaturedItem> collections;
    private Context context;
    /**
     * Read only by the debug log written when an item is tapped.
     */
    private String collectionId;
    private OnCollectionSelectedListener listener;

    public CollectionAdapter(Context context, OnCollectionSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        collections = new ArrayList<>();
    }

    /**
     * Copies the items into the backing list, so later changes to the caller's list are not seen
     * here; a null items list makes addAll throw.
     */
    public void setCollection(String id, String subTitle, List<FeaturedItem> items) {
        collectionId = id;

        collections.clear();
        collections.addAll(items);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout resource ID from getItemViewType, which returns it for every
        // position, so this branch matches all items.
        if (viewType == R.layout.collection_item) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item, parent, false);
            return new CollectionAdapter.CollectionViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == R.layout.collection_item) {

            CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;


            // Title and subtitle come from the item and from its album, so an item must carry a
            // non-null album to bind.
            collectionViewHolder.titleView.setText(collections.get(holder.getAdapterPosition()).getName());
            collectionViewHolder.subtitleView.setText(collections.get(holder.getAdapterPosition()).getAlbum().getName());

            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.placeholder_garsanex)
                    .centerCrop();

            // The placeholder shows until Glide finishes loading, and the image is centre-cropped
            // into the rounded view.
            RequestBuilder<Drawable> builder =  Glide.with(context).load(collections.get(holder.getAdapterPosition()).getThumbnail() );
            builder.apply(options);
            builder.into(collectionViewHolder.thumbnail);

            // The position is read again when the tap happens, so the handler acts on whatever
            // item sits at this holder's place then, not the one present when it was bound.
            collectionViewHolder.root.setOnClickListener(v -> {
                app.log.Logger.debug("Collection with id %s selected", collectionId);
                FeaturedItem item = collections.get(holder.getAdapterPosition());
                // The Artist passed on is rebuilt from the featured item: the item ID becomes the
                // artist ID, and the name and thumbnail are copied over.
                Artist artist = new Artist(item.getItemId());
                artist.setName(item.getName());
                artist.setThumbnail(item.getThumbnail());

                listener.onAlbumSelected(artist, item.getAlbum());

            });

        }
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the layout ID as the view type lets onCreateViewHolder inflate straight from
        // it.
        return R.layout.collection_item;
    }

    /**
     * Caches the row's views; root is the whole inflated item and is the view that receives the
     * click listener.
     */
    private static class CollectionViewHolder extends RecyclerView.ViewHolder {
        View root;
        RoundedImageView thumbnail;
        TextView titleView;
        TextView subtitleView;

        CollectionViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            thumbnail = itemView.findViewById(R.id.p_thumbnail);
            titleView = itemView.findViewById(R.id.p_title);
            subtitleView = itemView.findViewById(R.id.p_sub_title);

        }
    }

    /**
     * HomeFragment implements this, and SuitesAdapter hands it down to every row's adapter.
     */
    public interface OnCollectionSelectedListener {

        void onAlbumSelected(Artist artist, Album album);
    }

}
