/*
 * Sets up the application process and relays playback events to registered listeners. onCreate
 * starts ads and a remote config fetch, observes the process lifecycle, and creates the listener
 * list and the playback client before running dependency injection. startPlayback converts
 * purchases to media tracks and keeps the purchases in a snapshot, so the index the player reports
 * can be turned back into a purchase through getTracks. The playback client calls back into
 * onTrackChanged and onPlaybackStopped, which fan out to every listener in the order they were
 * added. addListener and removeListener use the list created in onCreate, so they must not be
 * called before onCreate.
 */
package com.garsanex.furi;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.log.Logger;
import app.res.MediaPlaybackClient;
import com.garsanex.furi.di.AppComponent;
import com.garsanex.furi.di.AppComponentImpl;
import com.garsanex.furi.model.Purchase;
import com.garsanex.furi.ui.home.HomeActivity;
import com.google.android.gms.ads.MobileAds;
import com.media.energizer.media.MediaPlaybackService;
import com.media.energizer.media.model.MediaTrack;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

import java.util.ArrayList;

public class App extends Application implements HasActivityInjector, HasServiceInjector, MediaPlaybackClient.Callback, LifecycleObserver {
    /**
     * Assigned from outside through AppMembersInjector; this class never sets it, so it stays null
     * until injection has run.
     */
    DispatchingAndroidInjector<Activity> activityInjector;
    private MediaPlaybackClient playbackConnection;
    DispatchingAndroidInjector<Service> serviceInjector;
    /**
     * Kept free of duplicates by addListener, using equals, and kept in the order listeners were
     * added.
     */
    private ArrayList<PlaybackListener> listeners;
    /**
     * Stays null until the first startPlayback call; after that, entry n is the purchase behind
     * player window n.
     */
    private Purchase[] tracks;

    /**
     * Listener fired for MediaTrack changes and playback stopped
     */
    public interface PlaybackListener {
        /**
         * Fires when the current track changes
         *
         * @param mediaTrack the current media track
         */
        void onTrackChanged(MediaTrack mediaTrack);

        /**
         * Fires when the playback is stopped
         */
        void onPlaybackStopped();
    }

    /**
     * Builds the component with this application and lets it fill this instance's injected fields;
     * it runs last in onCreate, so activityInjector and serviceInjector are null before it
     * returns.
     */
    private void injectComponents() {
        AppComponent.Builder builder = AppComponentImpl.builder();
        builder.application(this);
        builder.build().inject(this);
    }

    /**
     * Takes a snapshot of the purchases next to their MediaTracks, so getTracks()[n] matches track
     * n in the player. startIndex is the index to start playing from.
     */
    public void startPlayback(String sessionToken, Purchase[] purchases, int startIndex) {
        // A new array on each call. Later writes into the slots of purchases do not reach tracks.
        this.tracks = new Purchase[purchases.length];
        MediaTrack[] mediaTracks = new MediaTrack[purchases.length];
        for (int i = 0; i < purchases.length; i++) {
            mediaTracks[i] = PlaybackItemFactory.toMediaItem(sessionToken, purchases[i]);
            this.tracks[i] = purchases[i];
        }
        // Runs only after tracks is filled, so any callback the client fires while starting
        // already sees the new snapshot.
        this.playbackConnection.playTracks(mediaTracks, startIndex);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs before onCreate, so classes in secondary dex files can be loaded by everything
        // onCreate touches.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return this.serviceInjector;
    }

    public MediaPlaybackClient getPlaybackConnection() {
        return this.playbackConnection;
    }

    public Purchase[] getTracks() {
        return this.tracks;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setLoggingEnabled(false);
        MobileAds.initialize(this, getResources().getString(R.string.ad_mob_app_id));
        new RemoteConfigManager().fetchConfig();
        // onAppForegrounded and onAppBackgrounded receive the process start and stop events; both
        // bodies are empty.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Created before the playback client, which takes this object as its callback, so the
        // relay methods find a list to walk.
        this.listeners = new ArrayList<>();
        this.playbackConnection = new MediaPlaybackClient(this, this, HomeActivity.class.getName());
        injectComponents();
    }

    /**
     * Scans with equals and removes only on a match, so removing a listener that was never added
     * does nothing.
     */
    public void removeListener(PlaybackListener playbackListener) {
        boolean found = false;
        int i = 0;
        while (true) {
            if (i >= this.listeners.size()) {
                break;
            } else if (this.listeners.get(i).equals(playbackListener)) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        if (found) {
            this.listeners.remove(playbackListener);
        }
    }

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return this.activityInjector;
    }

    /**
     * A listener already present by equals is ignored. A new one triggers an immediate
     * onTrackChanged with the current track, but only when the service and its controller exist.
     * That call goes to every registered listener, not just the new one.
     */
    public void addListener(PlaybackListener playbackListener) {
        int i = 0;
        boolean alreadyAdded = false;
        while (true) {
            if (i >= this.listeners.size()) {
                break;
            } else if (this.listeners.get(i).equals(playbackListener)) {
                alreadyAdded = true;
                break;
            } else {
                i++;
            }
        }
        if (!alreadyAdded) {
            this.listeners.add(playbackListener);
            MediaPlaybackService service = this.playbackConnection.getService();
            if (!(service == null || service.getPlaybackController() == null)) {
                onTrackChanged(service.getPlaybackController().getCurrentTrack());
            }
        }
    }

    @Override
    public void onTrackChanged(MediaTrack mediaTrack) {
        // Walks by index in the order listeners were added; an empty list makes this a no-op.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onTrackChanged(mediaTrack);
        }
    }

    @Override
    public void onPlaybackStopped() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onPlaybackStopped();
        }
    }

    /**
     * Called when the app's first activity starts; no action is taken.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
    }
}
