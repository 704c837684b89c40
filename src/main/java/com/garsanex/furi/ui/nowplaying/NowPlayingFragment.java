/*
 * Shows the now-playing screen: player transport controls, song title, artist, thumbnail, and
 * close, favorite and options buttons whose clicks go to the host activity through
 * NowPlayingFragmentInterface. The artist and thumbnail URL can arrive as arguments from
 * newInstance. setSongInfo can change the title, artist and thumbnail at any time, and updateViews
 * writes them into whichever views already exist. setPlayer and setFavorite use views directly, so
 * they need onCreateView to have run. The favorite state is kept in the favorite button's tag.
 */
package com.garsanex.furi.ui.nowplaying;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.garsanex.furi.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.makeramen.roundedimageview.RoundedImageView;

public class NowPlayingFragment extends Fragment {
    public static final String TAG = NowPlayingFragment.class.getSimpleName();
    private PlayerControlView playerControlView;
    private TextView playingLabel;
    private TextView songNameText;
    private TextView artistText;
    private String title;
    private String artist;
    private String thumbnailUrl;
    private AppCompatImageView optionsButton;
    private RoundedImageView thumbnail;
    private AppCompatImageView closeButton;
    private AppCompatImageView favoriteButton;
    private NowPlayingFragmentInterface listener;

    /**
     * The keys written here are the ones onCreate reads back from the arguments.
     */
    public static NowPlayingFragment newInstance(String artistName, String thumbnail, int index) {
        NowPlayingFragment fragment = new NowPlayingFragment();
        Bundle args = new Bundle();
        args.putInt("song_index", index);
        args.putString("artist_name", artistName);
        args.putString("song_thumbnail", thumbnail);

        fragment.setArguments(args);
        return fragment;
    }

    public NowPlayingFragment() {
        // Required empty public constructor
    }

    private void updateViews() {
        // setSongInfo may run before onCreateView has created the text views; the values stay in
        // fields and are applied when onCreateView calls updateViews.
        if(songNameText != null) {
            songNameText.setText(title);
        }

        if(artistText != null) {
            artistText.setText(artist);
        }

        // A null or empty URL skips loading and leaves whatever image the view already shows.
        if(!TextUtils.isEmpty(thumbnailUrl)) {
            RequestBuilder<Drawable> request =  Glide.with(this).load(thumbnailUrl);
            request.apply(new RequestOptions()
                    .centerCrop());
            request.into(thumbnail);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NowPlayingFragmentInterface) {
            this.listener = (NowPlayingFragmentInterface) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement NowPlayingFragmentInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            artist = getArguments().getString("artist_name");
            getArguments().getInt(("song_index"));
            thumbnailUrl = getArguments().getString("song_thumbnail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.now_playing, container, false);
        playerControlView = rootView.findViewById(R.id.player_control_view);
        // A timeout of zero keeps the controls visible at all times instead of hiding them after a
        // period without interaction.
        playerControlView.setShowTimeoutMs(0);
        playingLabel = rootView.findViewById(R.id.top_playing_text);
        songNameText = rootView.findViewById(R.id.now_song_name);
        artistText = rootView.findViewById(R.id.now_song_artist);
        optionsButton = rootView.findViewById(R.id.now_playing_options);
        favoriteButton = rootView.findViewById(R.id.track_fav);
        // The label is formatted from the string resource with the artist taken from the
        // arguments, so a value set later through setSongInfo does not change it.
        playingLabel.setText(getResources().getString(R.string.playlist_text, artist));
        thumbnail = rootView.findViewById(R.id.song_thumbnail);
        updateViews();
        closeButton = rootView.findViewById(R.id.now_playing_close);
        closeButton.setOnClickListener(view -> {
            if(listener != null) {
                listener.close();
            }
        });

        favoriteButton.setOnClickListener(view -> {
            if(listener != null) {
                // The tag holds the current favorite state; clicking toggles it
                Object isFav = favoriteButton.getTag();
                // A missing tag, which is the case before setFavorite is ever called, counts as
                // not favorite, so the first click asks for the favorite state. The click only
                // reports the requested state; the icon and tag change only when setFavorite is
                // called.
                if(isFav != null && ((boolean)isFav) ) {
                    listener.onFavoriteChanged(false);
                } else {
                    listener.onFavoriteChanged(true);
                }
            }
        });

        optionsButton.setOnClickListener(view -> {
            if(listener != null) {
                // The options view itself is passed to the host.
                listener.more(optionsButton);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setPlayer(Player player) {
        // playerControlView is assigned in onCreateView, so this must be called after the view has
        // been created.
        this.playerControlView.setPlayer(player);
    }

    public void setSongInfo(String title, String artist, String thumbnailUrl) {
        this.title = title;
        this.artist = artist;
        this.thumbnailUrl = thumbnailUrl;
        updateViews();
    }

    public void setFavorite(boolean isFav) {
        // The tag stores the state that the favorite click handler reads to decide which state to
        // ask for next.
        favoriteButton.setTag(isFav);
        favoriteButton.setImageResource(isFav ? R.drawable.ic_favorite : R.drawable.ic_favorite_border);
    }

    public interface NowPlayingFragmentInterface {
        /**
         * Receives the state the user asked for, which is the opposite of the state currently held
         * in the button's tag.
         */
        void onFavoriteChanged(boolean isFav);
        void close();
        void more(View moreButton);
    }
}
