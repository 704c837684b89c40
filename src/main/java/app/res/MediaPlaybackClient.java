/*
 * Starts MediaPlaybackService in the foreground with a track list, binds to it, and passes the
 * player's track and stop events on to an optional Callback. playTracks starts the service first
 * and then binds. When the connection reports in, this object registers as the player listener and
 * reports the current track. When the player reports an update, the client unbinds and signals a
 * stop, and service stays null until the next playTracks call connects again.
 */
package app.res;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;
import com.media.energizer.media.ExoPlayerWrapper;
import com.media.energizer.media.MediaPlaybackService;
import com.media.energizer.media.model.MediaTrack;

/**
 * Binds to MediaPlaybackService and relays its player callbacks to a Callback, which may be null.
 */
public class MediaPlaybackClient implements ExoPlayerWrapper.PlayerListener {
    public interface Callback {
        void onTrackChanged(MediaTrack track);
        void onPlaybackStopped();
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            // The binder is cast to the service's local binder class. The current track is pushed
            // at once, so the callback sees it without waiting for the next track selection.
            service = ((MediaPlaybackService.LocalBinder) binder).getService();
            service.getPlaybackController().setPlayerListener(MediaPlaybackClient.this);
            if (listener != null) listener.onTrackChanged(service.getPlaybackController().getCurrentTrack());
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Only the reference is dropped and unbound stays false. A later unbindService call
            // then does nothing, because service is null.
            service = null;
        }
    };

    private Context context;
    private Callback listener;
    private MediaPlaybackService service;
    private String activityClassName;
    private boolean unbound = false;

    public MediaPlaybackClient(Context context, Callback listener, String activityClassName) {
        this.context = context;
        this.listener = listener;
        this.activityClassName = activityClassName;
    }

    private void bindService() {
        if (service != null) return;

        Intent intent = new Intent(context, MediaPlaybackService.class);

        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

        unbound = false;
    }

    private void unbindService() {
        if (service != null && !unbound) {
            context.unbindService(connection);

            unbound = true;
            service = null;
        }
    }

    public boolean isPlaying() {
        // Counts every state other than ENDED and IDLE as playing, so a paused player in READY
        // still gives true. Returns false whenever not connected.
        return service != null && service.getPlaybackController().getPlayer().getPlaybackState() != Player.STATE_ENDED
                && service.getPlaybackController().getPlayer().getPlaybackState() != Player.STATE_IDLE;
    }

    public MediaPlaybackService getService() { return service; }

    /**
     * The action and extra keys must match what the service reads from the intent. Starting before
     * binding makes it a started service too, so unbinding alone doesn't end it.
     */
    public void playTracks(MediaTrack[] tracks, int startIndex) {
        Intent intent = new Intent(context, MediaPlaybackService.class);
        intent.setAction("begin_media");
        intent.putExtra("media_data_extra", tracks);
        intent.putExtra("media_start_index", startIndex);
        intent.putExtra("media_activity_class", activityClassName);

        Util.startForegroundService(context, intent);

        bindService();
    }

    @Override
    public void onTrackSelected(MediaTrack track) {
        if (listener != null) {
            listener.onTrackChanged(track);
        }
    }

    @Override
    public void onPlayerUpdated() {
        // player is stopped
        unbindService();
        // The callback fires after unbinding, so getService() already returns null inside
        // onPlaybackStopped.
        if (listener != null) {
            listener.onPlaybackStopped();
        }
    }
}
