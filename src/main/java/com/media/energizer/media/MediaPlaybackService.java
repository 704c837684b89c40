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

import androidx.media.session.MediaButtonReceiver;

import app.res.DrawableResources;
import app.res.StringRes;
import app.media.notify.MediaNotificationAdapter;
import app.media.source.DataSourceProvider;
import app.log.Logger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.h0;
import com.google.android.exoplayer2.m0.h_2;
import com.google.android.exoplayer2.source.a0;
import com.google.android.exoplayer2.source.b0;
import com.google.android.exoplayer2.source.j0;
import com.google.android.exoplayer2.ui.f_2;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.l;
import com.google.android.exoplayer2.v;
import com.google.android.exoplayer2.x;

import com.media.energizer.media.model.MediaTrack;

import java.io.IOException;

/**
 * Bound and started service that owns the media session, the notification manager and the player
 * wrapper. It stops itself when playback ends, on load or player errors, and on the first state
 * change after a stop request.
 */
public class MediaPlaybackService extends Service implements x.b_2, b0 {
    /**
     * Applied in onCreate, so the session has a state before any player exists.
     */
    private static final PlaybackStateCompat idlePlaybackState;
    MediaNotificationAdapter mediaQueue;
    private MediaSessionCompat mediaSession;
    f_2 notificationManager;
    private ExoPlayerWrapper playbackController;
    private BroadcastReceiver noisyReceiver;
    /**
     * Tracks registration because unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Set by the session callback h(). The next player state change then stops the service.
     */
    private boolean stopRequested = false;
    private final IBinder binder = new LocalBinder();

    static {
        PlaybackStateCompat.b_2 builder = new PlaybackStateCompat.b_2();
        builder.a(0, 0L, 0.0f);
        idlePlaybackState = builder.a();
    }

    public class LocalBinder extends Binder {
        public MediaPlaybackService getService() {
            return MediaPlaybackService.this;
        }
    }

    private void registerNoisyReceiver() {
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
    public void i() {
        this.playbackController.syncCurrentIndex();
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        this.mediaQueue = new MediaNotificationAdapter(getApplicationContext());
        this.notificationManager = f_2.a(this, "media", StringRes.playback_channel_name, 10012, this.mediaQueue);
        this.notificationManager.a(0L);
        this.notificationManager.b(0L);
        this.notificationManager.a(DrawableResources.ic_stat_wave);
        this.mediaSession = new MediaSessionCompat(getApplicationContext(), "EnergizerMedia");
        this.mediaSession.a(3);
        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
        intent.setClass(this, MediaButtonReceiver.class);
        this.mediaSession.a(PendingIntent.getBroadcast(this, 0, intent, 0));
        broadcastSessionToken(getApplicationContext(), this.mediaSession.b());
        this.notificationManager.a(this.mediaSession.b());
        this.mediaSession.a(new MediaSessionCompat.c_2() {
            @Override
            public void a(Uri uri, Bundle bundle) {
                super.a(uri, bundle);
            }

            @Override
            public void b() {
                super.b();
                MediaPlaybackService.this.playbackController.getPlayer().c(false);
            }

            @Override
            public void c() {
                super.c();
                MediaPlaybackService.this.playbackController.getPlayer().c(true);
            }

            @Override
            public void h() {
                super.h();
                MediaPlaybackService.this.playbackController.getPlayer().b();
                MediaPlaybackService.this.stopRequested = true;
            }

            @Override
            public void a(long position) {
                super.a(position);
                MediaPlaybackService.this.playbackController.seekTo(position);
            }
        });
        this.mediaSession.a(idlePlaybackState);
        // AUDIO_BECOMING_NOISY is sent by the platform when audio output is about to leave
        // headphones or similar. Intents with no action or another action are ignored.
        this.noisyReceiver = new BroadcastReceiver() {
            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent2) {
                if (intent2.getAction() != null && intent2.getAction().equals("android.media.AUDIO_BECOMING_NOISY")) {
                    MediaPlaybackService.this.playbackController.getPlayer().c(false);
                }
            }
        };
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("destroying media service ...");
        stopForeground(true);
        this.mediaSession.a(false);
        this.mediaSession.c();
        // The controller exists only after a begin_media command. A service that never received
        // one has no player to release.
        ExoPlayerWrapper exoPlayerWrapper = this.playbackController;
        if (exoPlayerWrapper != null) {
            this.notificationManager.b(null);
            this.playbackController.stopPlayback();
            this.playbackController = null;
        }
        unregisterNoisyReceiver();
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        // Commands without an action are ignored, including media button handling. Returning 2
        // (START_NOT_STICKY) keeps the system from restarting the service with a null intent.
        if (action == null) {
            return 2;
        }
        String stringExtra = intent.getStringExtra("media_activity_class");
        if (stringExtra != null) {
            this.mediaQueue.setSessionActivityName(stringExtra);
        }
        if (intent.getAction().equals("begin_media")) {
            Parcelable[] parcelableArrayExtra = intent.getParcelableArrayExtra("media_data_extra");
            // System.arraycopy throws ArrayStoreException if any element is not a MediaTrack.
            MediaTrack[] mediaTrackArr = new MediaTrack[parcelableArrayExtra.length];
            System.arraycopy(parcelableArrayExtra, 0, mediaTrackArr, 0, parcelableArrayExtra.length);
            // The start index is 0 when the extra is missing.
            int intExtra = intent.getIntExtra("media_start_index", 0);
            this.mediaQueue.setMediaItems(mediaTrackArr);
            // The controller and its HTTP data source are built on the first begin_media only.
            // Later commands reuse them and just replace the playlist.
            if (this.playbackController == null) {
                DataSourceProvider dataSourceProvider = new DataSourceProvider(getApplicationContext());
                this.playbackController = new ExoPlayerWrapper(getApplicationContext(), dataSourceProvider, this);
                HttpDataSource.b_2 createHttpDataSourceFactory = dataSourceProvider.createHttpDataSourceFactory(new l());
                this.playbackController.setDataSource(createHttpDataSourceFactory);
            }
            this.playbackController.setPlaylist(true, mediaTrackArr, intExtra);
            // Each posted notification puts the service in the foreground under that id. When the
            // notification is cancelled, a() is called on the data source if there is one, and
            // then the service stops.
            this.notificationManager.a(new f_2.f_3() {
                @Override // com.google.android.exoplayer2.ui.f_2.f_3
                public void a(int notificationId, Notification notification) {
                    MediaPlaybackService.this.startForeground(notificationId, notification);
                }

                @Override // com.google.android.exoplayer2.ui.f_2.f_3
                public void a(int notificationId) {
                    if (!(MediaPlaybackService.this.playbackController == null || MediaPlaybackService.this.playbackController.getDataSource() == null)) {
                        MediaPlaybackService.this.playbackController.getDataSource().a();
                    }
                    MediaPlaybackService.this.stopSelf();
                }
            });
            this.notificationManager.b(this.playbackController.getPlayer());
        }
        // Runs for every command that has an action, begin_media included.
        MediaButtonReceiver.a(this.mediaSession, intent);
        return 2;
    }

    private static void broadcastSessionToken(Context context, MediaSessionCompat.Token token) {
        b.m.a.a_2 broadcastManager = b.m.a.a_2.a(context);
        Intent intent = new Intent("media_session_token_available");
        intent.putExtra("media_session_token_extra", token);
        broadcastManager.a(intent);
    }

    public ExoPlayerWrapper getPlaybackController() {
        return this.playbackController;
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // State 4 passes false to mediaSession.a, and every other state passes true.
        if (playbackState == 4) {
            this.mediaSession.a(false);
        } else {
            this.mediaSession.a(true);
        }
        // The noisy receiver is registered or unregistered only in state 3, depending on g(). In
        // other states its registration is left as is.
        if (playbackState == 3) {
            if (this.playbackController.getPlayer().g()) {
                registerNoisyReceiver();
            } else {
                unregisterNoisyReceiver();
            }
        }
        PlaybackStateCompat.b_2 builder = new PlaybackStateCompat.b_2();
        builder.a(263L);
        // State 3 maps to 3 or 2 depending on g(), state 2 maps to 6, and states 1 and 4 map to 1.
        // Any other state leaves the builder without a state.
        if (playbackState == 3) {
            if (this.playbackController.getPlayer().g()) {
                builder.a(3, -1L, 0.0f);
            } else {
                builder.a(2, -1L, 0.0f);
            }
        } else if (playbackState == 2) {
            builder.a(6, -1L, 0.0f);
        } else if (playbackState == 1 || playbackState == 4) {
            builder.a(1, -1L, 0.0f);
            if (playbackState == 4 && this.playbackController.getDataSource() != null) {
                this.playbackController.getDataSource().a();
            }
        }
        this.mediaSession.a(builder.a());
        // State 4 or an earlier stop request shuts the service down after the new state is
        // published.
        if (playbackState == 4 || this.stopRequested) {
            shutdownService();
        }
    }

    @Override
    public void a(j0 groups, h_2 selection) {
    }

    @Override
    public void b(int index, a0.a_2 periodId) {
    }

    @Override
    public void a(boolean flag) {
    }

    @Override
    public void c(int index, a0.a_2 periodId) {
    }

    @Override
    public void a(int index, a0.a_2 periodId, b0.b_2 loadInfo, b0.c_2 loadData, IOException error, boolean flag) {
        // A load error ends the service, with no retry.
        Logger.debug("load error");
        shutdownService();
    }

    @Override
    public void b(int index, a0.a_2 periodId, b0.b_2 loadInfo, b0.c_2 loadData) {
    }

    @Override
    public void b(int index, a0.a_2 periodId, b0.c_2 loadData) {
    }

    @Override
    public void a(int index, a0.a_2 periodId, b0.b_2 loadInfo, b0.c_2 loadData) {
    }

    @Override
    public void a(int index, a0.a_2 periodId, b0.c_2 loadData) {
    }

    @Override
    public void a(h0 timeline, Object data, int reason) {
    }

    @Override
    public void b(boolean flag) {
    }

    @Override
    public void b(int value) {
    }

    @Override
    public void a(ExoPlaybackException error) {
        // Any player error ends the service as well.
        Logger.debug("player error .. releasing service");
        shutdownService();
    }

    @Override
    public void a(int index, a0.a_2 periodId) {
    }

    @Override
    public void a(int reason) {
        Logger.debug("onPositionDiscontinuity");
        this.playbackController.updateCurrentIndex();
    }

    @Override
    public void a(v parameters) {
    }

    @Override
    public void c(int index, a0.a_2 periodId, b0.b_2 loadInfo, b0.c_2 loadData) {
    }
}
