/*
 * RecyclerView adapter that shows one row per song with its title, the artist name and a formatted
 * length. Tapping a row reports onPlayTrack. The options button records the row in
 * selectedPosition and opens a popup whose choices report onAddToPlaylist or onShareTrack. All
 * callbacks go to the SongActionListener set through setListener, and none fire while it is null.
 */
package com.garsanex.furi.ui.album;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.garsanex.furi.R;
import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Song;
import com.garsanex.furi.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class SongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PopupMenu.OnMenuItemClickListener {

    /**
     * Row whose options popup is open; it stays -1 until an options button is tapped.
     */
    private int selectedPosition = -1;
    private SongActionListener listener;

    private List<Song> songs;
    private Artist artist;

    SongsAdapter(Artist artist, List<Song> songs) {
        this.artist = artist;
        this.songs = new ArrayList<>();
        this.songs.clear();
        // The adapter holds its own copy of the list, so later changes to the caller's list do not
        // show here.
        this.songs.addAll(songs);
    }

    public void setListener(SongActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new SongViewHolder(layoutView);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.app_to_playlist:
                // selectedPosition was set when the popup opened, so the action applies to that
                // row.
                listener.onAddToPlaylist(artist, selectedPosition, songs.get(selectedPosition));
                break;
            case R.id.share_track:
                listener.onShareTrack(artist, selectedPosition, songs.get(selectedPosition));
                break;
        }
        // Every item click is consumed, including ids not handled above.
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songHolder = (SongViewHolder) holder;

        // getAdapterPosition is read at bind time and again inside each click handler, so a click
        // reports the row's current position rather than the one it was bound at.
        songHolder.titleView.setText(songs.get(songHolder.getAdapterPosition()).getName());
        songHolder.artistView.setText(artist.getName());

        // A length of -1 means the duration is unknown
        if (songs.get(songHolder.getAdapterPosition()).getLength() != -1) {
            songHolder.lengthView.setText(
                    TimeFormatter.format(songs.get(songHolder.getAdapterPosition()).getLength()));
        } else {
            songHolder.lengthView.setText("");
        }

        songHolder.optionsButton.setOnClickListener(view -> {
            if (listener != null) {
                // The popup is shown only when a listener exists, so onMenuItemClick can call it
                // without a check.
                selectedPosition = songHolder.getAdapterPosition();
                showPopupMenu(songHolder.optionsButton);
            }
        });

        songHolder.rowView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPlayTrack(artist, songHolder.getAdapterPosition(), songs.get(songHolder.getAdapterPosition()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, and its id doubles as the view type.
        return R.layout.song_row;
    }

    private void showPopupMenu(View view) {
        // The themed wrapper styles the popup with AppTheme_Popup.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(view.getContext(), R.style.AppTheme_Popup);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.now_playing_menu);
        // The go-to-artist entry of now_playing_menu is hidden, since onMenuItemClick handles only
        // the playlist and share ids.
        popup.getMenu().findItem(R.id.go_to_artist).setVisible(false);
        popup.show();
    }

    static class SongViewHolder extends RecyclerView.ViewHolder {

        View rowView;

        TextView titleView;
        TextView artistView;
        TextView lengthView;
        AppCompatImageView optionsButton;

        SongViewHolder(View itemView) {
            super(itemView);
            this.rowView = itemView;
            this.titleView = itemView.findViewById(R.id.song_title);
            this.artistView = itemView.findViewById(R.id.song_artist);
            this.lengthView = itemView.findViewById(R.id.song_length);
            this.optionsButton = itemView.findViewById(R.id.song_options);
        }
    }

    /**
     * position is the adapter position of the row acted on.
     */
    public interface SongActionListener {
        void onPlayTrack(Artist artist, int position, Song song);

        void onAddToPlaylist(Artist artist, int position, Song song);

        void onShareTrack(Artist artist, int position, Song song);
    }
}
