/*
 * Binds a list of Purchase records to rows showing song title, artist name, a thumbnail loaded
 * with Glide and a download icon tinted by progress. The adapter owns its list: setTracks replaces
 * its contents, and updateProgress changes one entry's progress and rebinds every row. A tap on a
 * row sends the registered listener the adapter's list and the row's position.
 */
package com.garsanex.furi.ui.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.garsanex.furi.R;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.util.ThumbnailTransformation;

import java.util.ArrayList;
import java.util.List;

public class LibraryTrackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Purchase> tracks;
    private Context context;
    private LibraryTrackAdapter.OnTrackClickListener listener;

    public LibraryTrackAdapter(Context context) {
        this.context = context;
        this.tracks = new ArrayList<>();
    }

    public void setTracks(List<Purchase> tracks) {
        this.tracks.clear();
        // The adapter keeps its own list object, so clearing it here never touches the caller's
        // list, but the Purchase objects themselves are shared and updateProgress changes them in
        // place.
        this.tracks.addAll(tracks);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.library_track_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrackViewHolder trackViewHolder = (TrackViewHolder)holder;
        trackViewHolder.titleText.setText(tracks.get(position).getSong().getName());
        trackViewHolder.artistText.setText(tracks.get(position).getArtist().getName());
        // Images load through the context given to the constructor, and each one is cropped, shows
        // a placeholder while loading and passes through ThumbnailTransformation.
        RequestBuilder<Drawable> request = Glide.with(this.context).load(tracks.get(position).getThumbnailArt());
        request.apply(new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_garsanex)
            .transform(new ThumbnailTransformation()));
        request.into(trackViewHolder.artistImage);
        // Only a progress of exactly 100 counts as downloaded and gets the accent tint; any other
        // value, for example 99, gets the grey loading tint.
        if(tracks.get(position).getProgress() == 100) {
            // The icon drawable from a resource can share state with other rows, and mutate gives
            // this row its own copy so the tint does not spread to other icons.
            Drawable drawable = trackViewHolder.downloadIcon.getDrawable().mutate();
            DrawableCompat.setTint(drawable,context.getResources().getColor(R.color.colorAccent));
        } else {
            Drawable drawable = trackViewHolder.downloadIcon.getDrawable().mutate();
            DrawableCompat.setTint(drawable,context.getResources().getColor(R.color.background_grey_loading));
        }
        trackViewHolder.rowView.setOnClickListener((view)->{
            if(listener != null) {
                // The listener receives the adapter's own list, which a later setTracks clears and
                // refills in place. The position is captured at bind time; it stays correct
                // because every data change here calls notifyDataSetChanged and rebinds all rows.
                listener.onTrackClick(this.tracks, position);
            }
        });
    }

    public void updateProgress(String downloadId, int progress) {

        boolean shouldUpdate = false;
        // The search is linear, ignores case and stops at the first match; for example an id of 42
        // updates the first purchase whose download id is 42, and an id with no match changes
        // nothing and skips the refresh.
        for(int index = 0; index < tracks.size(); index++) {
            if(tracks.get(index).getDownloadId().equalsIgnoreCase(downloadId)) {
                tracks.get(index).setProgress(progress);
                shouldUpdate = true;
                break;
            }
        }

        if(shouldUpdate) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return this.tracks.size();
    }

    public void setListener(OnTrackClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the row views looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class TrackViewHolder extends RecyclerView.ViewHolder {
        View rowView;
        AppCompatImageView artistImage;
        TextView titleText;
        TextView artistText;
        AppCompatImageView downloadIcon;

        TrackViewHolder(View view) {
            super(view);
            this.rowView = view;
            this.artistImage = view.findViewById(R.id.p_track_artist_img);
            this.titleText = view.findViewById(R.id.p_track_title);
            this.artistText = view.findViewById(R.id.p_track_artist);
            this.downloadIcon = view.findViewById(R.id.p_track_download_downloaded);
        }
    }

    public interface OnTrackClickListener {
        void onTrackClick(List<Purchase> song, int currentWindowIndex);
    }
}
