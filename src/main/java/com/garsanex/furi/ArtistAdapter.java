/*
 * A paged list adapter that shows one row per artist, with the name and a circular thumbnail
 * loaded through Glide. Artist.diffCallback decides which items changed between pages. A click on
 * a row is forwarded to the listener with that row's artist. Positions whose item is null are
 * reset through unbind, so a recycled row shows no stale artist.
 */
package com.garsanex.furi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.util.CircleTransform;

public class ArtistAdapter extends androidx.paging.PagedListAdapter<Artist, ArtistAdapter.ArtistViewHolder> {

    /**
     * Read when a row is clicked, not when it is bound, so setting it later also covers rows
     * already bound; if it is still null at click time, the click throws NullPointerException.
     */
    private OnArtistClickListener listener;

    public interface OnArtistClickListener {
        void onArtistClick(Artist artist);
    }

    static class ArtistViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView artistImage;
        TextView nameText;
        View rootView;

        ArtistViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.nameText = view.findViewById(R.id.artist_name);
            this.artistImage = view.findViewById(R.id.artist_img);
        }

        /**
         * Clears the text, image and click listener of the last bind, then triggers a redraw.
         */
        void unbind() {
            this.nameText.setText(null);
            // Cancels any pending load for this view, so an earlier request cannot finish into a
            // recycled row.
            Glide.with(this.artistImage).clear(this.artistImage);
            this.rootView.setOnClickListener(null);
            this.itemView.invalidate();
            this.nameText.invalidate();
            this.rootView.invalidate();
        }
    }

    private Context context;

    public ArtistAdapter(Context context) {
        super(Artist.diffCallback);
        this.context = context;
    }

    public void setOnArtistClickListener(OnArtistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder artistViewHolder, int i) {
        // A null item clears the holder of the text, image and click listener from its last bind.
        Artist item = getItem(i);
        if (item != null) {
            artistViewHolder.nameText.setText(item.getName());
            // The lambda captures this bind's item, so a click reports the artist shown when the
            // row was last bound.
            artistViewHolder.rootView.setOnClickListener(view -> listener.onArtistClick(item));
            RequestBuilder<Drawable> requestBuilder = Glide.with(this.context).load(item.getThumbnail());
            // Shows the placeholder while loading, then crops the image to fill the view before
            // cutting it to a circle.
            requestBuilder.apply(new RequestOptions().centerCrop().placeholder(R.drawable.circle_placeholder_garsanex).transform(new CircleTransform()));
            requestBuilder.into(artistViewHolder.artistImage);
            return;
        }
        artistViewHolder.unbind();
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new ArtistViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.artist_row, viewGroup, false));
    }
}
