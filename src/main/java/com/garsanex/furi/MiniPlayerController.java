/*
 * Drives the mini player bar of an activity. It finds the bar's views, registers with the App as a
 * playback listener and, on each track change, shows the title, artist, thumbnail and player
 * controls when the playback service is connected and playing, and hides the bar otherwise.
 * Tapping the bar opens the now-playing screen at the player's current window index. unregister
 * removes the listener from the App.
 */
package com.garsanex.furi;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.media.energizer.media.model.MediaTrack;

public class MiniPlayerController implements App.PlaybackListener{

    private Activity activity;
    private View container;
    private AppCompatImageView thumbnail;
    private TextView mediaName,artistName;
    private PlayerControlView controlView;

    public MiniPlayerController(Activity activity) {

        this.activity=activity;

        container=activity.findViewById(R.id.mini_player_container);
        container.setVisibility(View.GONE);
        thumbnail=activity.findViewById(R.id.mini_thumbnail);
        mediaName=activity.findViewById(R.id.mini_media_name);
        artistName=activity.findViewById(R.id.mini_artist);
        controlView = activity.findViewById(R.id.mini_player_control_view);

        // A timeout of 0 keeps the controls shown instead of hiding them after inactivity.
        controlView.setShowTimeoutMs(0);

        App app=((App) this.activity.getApplicationContext());

        // The App keeps this listener, and through it the activity, until unregister is called.
        app.addListener(this);

        container.setOnClickListener((v -> {
            // The container becomes visible only after updateMiniPlayer has seen a non-null
            // service.
            NowPlayingActivity.start(this.activity,app.getTracks(),
                    app.getPlaybackConnection().getService().getPlaybackController().getPlayer().getCurrentWindowIndex());
        }));
    }

    private void updateMiniPlayer(MediaTrack item){

        App app=((App) activity.getApplicationContext());

        // With no service or an inactive connection the bar is hidden, and the old title and
        // thumbnail stay in the views.
        if(app.getPlaybackConnection().getService()!=null) {
            if(!app.getPlaybackConnection().isPlaying()){
                container.setVisibility(View.GONE);
                return;
            }
            // The control view is reattached to the service's player on every update, so it
            // follows whatever player the service currently holds.
            controlView.setPlayer(app.getPlaybackConnection().getService().getPlaybackController().getPlayer());
            container.setVisibility(View.VISIBLE);
            mediaName.setText(item.getTitle());
            artistName.setText(item.getArtist());
            // Glide.with(activity) ties the thumbnail request to the activity's lifecycle, and
            // centerCrop fills the image view.
            RequestBuilder<Drawable> thumb=Glide.with(activity)
                    .load(item.getThumbnail());
            thumb.apply(new RequestOptions()
                    .centerCrop());
            thumb.into(thumbnail);
        } else
        container.setVisibility(View.GONE);
    }

    @Override
    public void onTrackChanged(MediaTrack item) {
        updateMiniPlayer(item);
    }

    @Override
    public void onPlaybackStopped() {
        // Only hides the bar; the text and thumbnail stay until the next update.
        container.setVisibility(View.GONE);
    }

    public void unregister(){
        App app=((App) activity.getApplicationContext());
        app.removeListener(this);
    }
}
