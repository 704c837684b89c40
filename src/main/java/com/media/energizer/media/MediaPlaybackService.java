/*
 * Android service that plays a list of MediaTrack items through an ExoPlayerWrapper and exposes
 * playback to the system through a media session and a player notification. A begin_media start
 * command loads the playlist, building the wrapper on first use, and attaches its player to the
 * notification manager. Bound clients reach the service through LocalBinder. Player state changes
 * are mirrored into the session's playback state, the session's transport callbacks drive the
 * player, and a noisy-audio receiver pauses playback. The service stops itself when playback ends,
 * after a session stop request, on player or load errors, and when the notification is cancelled.
 */
package com.media.energizer.media;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.media.session.MediaButtonReceiver;

import app.res.DrawableResources;
import app.res.StringRes;
import app.media.notify.MediaNotificationAdapter;
import app.media.source.DataSourceProvider;
import app.log.Logger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.media.energizer.media.model.MediaTrack;

import java.io.IOException;

public class MediaPlaybackService extends Service implements Player.EventListener, MediaSourceEventListener {
    /**
     * Initial session state (STATE_NONE at position 0 and speed 0), published in onCreate before
     * any player exists.
     */
    private static final PlaybackStateCompat idlePlaybackState;
    /**
     * Created in onCreate. Start commands later give it the session activity name and the track
     * list.
     */
    MediaNotificationAdapter notificationAdapter;
    private MediaSessionCompat mediaSession;
    PlayerNotificationManager notificationManager;
    /**
     * Set on begin_media. The notification manager hands its calls on to it.
     */
    private PlayerNotificationManager.NotificationListener notificationListener;
    /**
     * Null until the first begin_media command, and set back to null in onDestroy.
     */
    private ExoPlayerWrapper playbackController;
    private BroadcastReceiver noisyReceiver;
    /**
     * Tracks whether noisyReceiver is currently registered, so unregisterNoisyReceiver removes it
     * only then. Android throws if a receiver that is not registered is unregistered.
     */
    private boolean receiverRegistered = false;
    /**
     * Set by the session callback onStop(). The next player state change then stops the service.
     */
    private boolean stopRequested = false;
    private final IBinder binder = new LocalBinder();

    static {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        builder.setState(PlaybackStateCompat.STATE_NONE, 0L, 0.0f);
        idlePlaybackState = builder.build();
    }

    /**
     * Binder for in-process clients. getService hands back this service instance itself.
     */
    public class LocalBinder extends Binder {
        public MediaPlaybackService getService() {
            return MediaPlaybackService.this;
        }
    }

    private void registerNoisyReceiver() {
        // The flag is set here so that unregisterNoisyReceiver later knows the receiver must be
        // removed.
        this.receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
        registerReceiver(this.noisyReceiver, intentFilter);
    }

    private void shutdownService() {
        stopSelf();
    }

    private void unregisterNoisyReceiver() {
        if (this.receiverRegistered) {
            unregisterReceiver(this.noisyReceiver);
            this.receiverRegistered = false;
        }
    }

    @Override
    public void onSeekProcessed() {
        this.playbackController.syncCurrentIndex();
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Created before the notification manager, which takes it as its description adapter.
        this.notificationAdapter = new MediaNotificationAdapter(getApplicationContext());
        // The notification listener is fixed at creation; it hands each call on to the one that
        // begin_media sets.
        this.notificationManager = PlayerNotificationManager.createWithNotificationChannel(this, "media", StringRes.playback_channel_name, 10012, this.notificationAdapter, new PlayerNotificationManager.NotificationListener() {
            @Override
            public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                if (MediaPlaybackService.this.notificationListener != null) {
                    MediaPlaybackService.this.notificationListener.onNotificationPosted(notificationId, notification, ongoing);
                }
            }

            @Override
            public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                if (MediaPlaybackService.this.notificationListener != null) {
                    MediaPlaybackService.this.notificationListener.onNotificationCancelled(notificationId, dismissedByUser);
                }
            }
        });
        // Zero increments keep fast-forward and rewind buttons out of the notification.
        this.notificationManager.setFastForwardIncrementMs(0L);
        this.notificationManager.setRewindIncrementMs(0L);
        this.notificationManager.setSmallIcon(DrawableResources.ic_stat_wave);
        this.mediaSession = new MediaSessionCompat(getApplicationContext(), "EnergizerMedia");
        // These flags let the session receive hardware media buttons and transport controls. The
        // MediaButtonReceiver pending intent delivers button presses back to this service's
        // onStartCommand.
        this.mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
        intent.setClass(this, MediaButtonReceiver.class);
        this.mediaSession.setMediaButtonReceiver(PendingIntent.getBroadcast(this, 0, intent, 0));
        // The token is broadcast locally once, in onCreate, for in-app listeners of
        // media_session_token_available.
        broadcastSessionToken(getApplicationContext(), this.mediaSession.getSessionToken());
        this.notificationManager.setMediaSessionToken(this.mediaSession.getSessionToken());
        this.mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromUri(Uri uri, Bundle bundle) {
                super.onPlayFromUri(uri, bundle);
            }

            @Override
            public void onPause() {
                super.onPause();
                // Pause only clears playWhenReady, so the player keeps its position.
                MediaPlaybackService.this.playbackController.getPlayer().setPlayWhenReady(false);
            }

            @Override
            public void onPlay() {
                super.onPlay();
                MediaPlaybackService.this.playbackController.getPlayer().setPlayWhenReady(true);
            }

            @Override
            public void onStop() {
                super.onStop();
                MediaPlaybackService.this.playbackController.getPlayer().stop();
                MediaPlaybackService.this.stopRequested = true;
            }

            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
                // Seeks go through the wrapper rather than straight to the player.
                MediaPlaybackService.this.playbackController.seekTo(position);
            }
        });
        // Published before any player exists, so controllers see a defined state from the start.
        this.mediaSession.setPlaybackState(idlePlaybackState);
        this.noisyReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent receivedIntent) {
                // Only the AUDIO_BECOMING_NOISY action pauses playback. The receiver is registered
                // only while the player is ready and set to play.
                if (receivedIntent.getAction() != null && receivedIntent.getAction().equals("android.media.AUDIO_BECOMING_NOISY")) {
                    MediaPlaybackService.this.playbackController.getPlayer().setPlayWhenReady(false);
                }
            }
        };
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("destroying media service ...");
        // Drops the foreground state and its notification before releasing the session and the
        // player.
        stopForeground(true);
        this.mediaSession.setActive(false);
        this.mediaSession.release();
        if (this.playbackController != null) {
            this.notificationManager.setPlayer(null);
            this.playbackController.stopPlayback();
            this.playbackController = null;
        }
        // Unregisters the receiver only if receiverRegistered says it is still registered.
        unregisterNoisyReceiver();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        // Commands without an action are ignored, including media button handling. START_NOT_STICKY
        // keeps the system from restarting the service with a null intent.
        if (action == null) {
            return START_NOT_STICKY;
        }
        // The activity class extra is applied for any action, not only for begin_media.
        String activityClassName = intent.getStringExtra("media_activity_class");
        if (activityClassName != null) {
            this.notificationAdapter.setSessionActivityName(activityClassName);
        }
        if (intent.getAction().equals("begin_media")) {
            // System.arraycopy checks each element's type, so a parcelable that is not a
            // MediaTrack raises ArrayStoreException.
            Parcelable[] parcelables = intent.getParcelableArrayExtra("media_data_extra");
            MediaTrack[] tracks = new MediaTrack[parcelables.length];
            System.arraycopy(parcelables, 0, tracks, 0, parcelables.length);
            // Without the extra, playback starts at the first track.
            int startIndex = intent.getIntExtra("media_start_index", 0);
            this.notificationAdapter.setMediaItems(tracks);
            // The wrapper and its HTTP data source factory are built once. Later begin_media
            // commands only replace the playlist.
            if (this.playbackController == null) {
                DataSourceProvider dataSourceProvider = new DataSourceProvider(getApplicationContext());
                this.playbackController = new ExoPlayerWrapper(getApplicationContext(), dataSourceProvider, this);
                this.playbackController.setDataSourceFactory(dataSourceProvider.createHttpDataSourceFactory(new DefaultBandwidthMeter()));
            }
            this.playbackController.setPlaylist(true, tracks, startIndex);
            // Each posted notification puts the service in the foreground under that id. When the
            // notification is cancelled, onPlayerUpdated() is called on the player listener if there
            // is one, and then the service stops.
            this.notificationListener = new PlayerNotificationManager.NotificationListener() {
                @Override // com.google.android.exoplayer2.ui.PlayerNotificationManager.NotificationListener
                public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
                    MediaPlaybackService.this.startForeground(notificationId, notification);
                }

                @Override // com.google.android.exoplayer2.ui.PlayerNotificationManager.NotificationListener
                public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
                    if (!(MediaPlaybackService.this.playbackController == null || MediaPlaybackService.this.playbackController.getPlayerListener() == null)) {
                        MediaPlaybackService.this.playbackController.getPlayerListener().onPlayerUpdated();
                    }
                    MediaPlaybackService.this.stopSelf();
                }
            };
            // The listener is assigned just before the player is attached, so notifications posted
            // for this player already reach it.
            this.notificationManager.setPlayer(this.playbackController.getPlayer());
        }
        // Runs for every action, so media button intents forwarded by MediaButtonReceiver reach
        // the session callbacks set in onCreate.
        MediaButtonReceiver.handleIntent(this.mediaSession, intent);
        return START_NOT_STICKY;
    }

    private static void broadcastSessionToken(Context context, MediaSessionCompat.Token token) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        // Passes the token as an extra on a local broadcast, which only this app's receivers see.
        Intent intent = new Intent("media_session_token_available");
        intent.putExtra("media_session_token_extra", token);
        broadcastManager.sendBroadcast(intent);
    }

    public ExoPlayerWrapper getPlaybackController() {
        return this.playbackController;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_ENDED passes false to mediaSession.setActive, and every other state passes true.
        if (playbackState == Player.STATE_ENDED) {
            this.mediaSession.setActive(false);
        } else {
            this.mediaSession.setActive(true);
        }
        // The noisy receiver is registered or unregistered only in STATE_READY, depending on
        // getPlayWhenReady(). In other states its registration is left as is.
        if (playbackState == Player.STATE_READY) {
            if (this.playbackController.getPlayer().getPlayWhenReady()) {
                registerNoisyReceiver();
            } else {
                unregisterNoisyReceiver();
            }
        }
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        // The same actions are offered in every state: stop, pause, play and seek.
        builder.setActions(PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SEEK_TO);
        // STATE_READY maps to playing or paused depending on getPlayWhenReady(), STATE_BUFFERING
        // to buffering, and STATE_IDLE and STATE_ENDED to stopped. Any other state leaves the
        // builder without a state.
        if (playbackState == Player.STATE_READY) {
            if (this.playbackController.getPlayer().getPlayWhenReady()) {
                // Position -1 and speed 0 are passed for every state. Example: STATE_READY with
                // playWhenReady false yields STATE_PAUSED, and the noisy receiver is unregistered
                // above.
                builder.setState(PlaybackStateCompat.STATE_PLAYING, -1L, 0.0f);
            } else {
                builder.setState(PlaybackStateCompat.STATE_PAUSED, -1L, 0.0f);
            }
        } else if (playbackState == Player.STATE_BUFFERING) {
            builder.setState(PlaybackStateCompat.STATE_BUFFERING, -1L, 0.0f);
        } else if (playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED) {
            builder.setState(PlaybackStateCompat.STATE_STOPPED, -1L, 0.0f);
            if (playbackState == Player.STATE_ENDED && this.playbackController.getPlayerListener() != null) {
                // The player listener learns that playback has ended before the service shuts down
                // below.
                this.playbackController.getPlayerListener().onPlayerUpdated();
            }
        }
        this.mediaSession.setPlaybackState(builder.build());
        // STATE_ENDED or an earlier stop request shuts the service down after the new state is
        // published.
        if (playbackState == Player.STATE_ENDED || this.stopRequested) {
            shutdownService();
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selection) {
    }

    @Override
    public void onLoadingChanged(boolean flag) {
    }

    @Override
    public void onLoadError(int index, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData, IOException error, boolean flag) {
        // Any load error stops the whole service, whatever the failed load was.
        Logger.debug("load error");
        shutdownService();
    }

    @Override
    public void onLoadCompleted(int index, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    }

    @Override
    public void onUpstreamDiscarded(int index, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
    }

    @Override
    public void onLoadStarted(int index, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    }

    @Override
    public void onDownstreamFormatChanged(int index, MediaSource.MediaPeriodId periodId, MediaLoadData loadData) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object data, int reason) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
    }

    @Override
    public void onRepeatModeChanged(int value) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Logger.debug("player error .. releasing service");
        // Every player error stops the service, with no retry.
        shutdownService();
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Logger.debug("onPositionDiscontinuity");
        // On every discontinuity, whatever its reason, the wrapper updates its current index.
        this.playbackController.updateCurrentIndex();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onLoadCanceled(int index, MediaSource.MediaPeriodId periodId, LoadEventInfo loadInfo, MediaLoadData loadData) {
    }
}
