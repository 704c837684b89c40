/*
 * Decides when a full-screen interstitial ad may be shown, and shows it. The constructor reads the
 * last show time from shared preferences, starts loading an ad and starts a repeating task that
 * calls the listener's onAdAvailable whenever showing is allowed. showIfReady shows the ad only if
 * it is loaded, the remote-config interval has passed since the last show, the remote flag is on
 * and the app was installed at least an hour earlier. Closing an ad loads the next one, and
 * release stops the repeating task.
 */
package com.garsanex.furi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.format.DateUtils;

import app.log.Logger;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {

    /**
     * Computed once in the constructor, so it does not change if this instance outlives the first
     * hour after install.
     */
    private boolean installedOverHour=false;
    private Context context;
    private Handler handler;
    private InterstitialAd interstitialAd;
    /**
     * lastShownTime is -1 when nothing was stored under prefKey. intervalMs is read once from
     * remote config and is used in milliseconds, both as the gap between shows and as the repeat
     * delay.
     */
    private long lastShownTime=-1,intervalMs;
    private  Runnable refreshTask;
    private AdAvailabilityListener listener;
    private String prefKey;

    public InterstitialAdManager(Context context,String adId,String prefKey){

        this.context = context;
        intervalMs = RemoteConfigManager.getPopUpAdInterval();
        this.prefKey=prefKey;

        // A Handler made without a Looper argument binds to the constructing thread's Looper, so
        // the constructor must run on a thread that has one.
        handler = new Handler();
        interstitialAd = new InterstitialAd(context);

        interstitialAd.setAdUnitId(adId);
        lastShownTime=loadTimestamp(this.prefKey);

        // periodically tells the listener when an ad can be shown
        refreshTask = new Runnable() {
            @Override
            public void run() {
                if (isReadyToShow() && listener != null) {
                    listener.onAdAvailable();
                }
                handler.postDelayed(this, intervalMs);
            }
        };

        // onAdClosed requests a new ad on every close, but leaving the app reloads only when a
        // listener is set.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }

            @Override
            public void onAdLeftApplication() {
                if (listener != null)
                    loadAd();
            }
        });

        checkInstallTime();
        loadAd();
    }

    private boolean isReadyToShow(){

        // Never shown before, so only the load state matters.
        if(lastShownTime==-1) {
            return interstitialAd.isLoaded();
        }

        // Example: with an interval of 60000 and a last show at 1000, the time 60999 gives an
        // elapsed 59999 and returns false, while 61000 gives 60000 and returns whether an ad is
        // loaded.
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime  - lastShownTime;

       if(elapsedTime >= intervalMs)
           return interstitialAd.isLoaded();
               else
        return false;
    }

    private void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Posting refreshTask runs it at once, and it then keeps reposting itself every intervalMs
        // until release.
        handler.post(refreshTask);
    }

    // ads are only shown once the app has been installed for at least an hour
    private void checkInstallTime(){

        PackageManager packageManager = context.getPackageManager();
        PackageInfo appInfo = null;
        try {
            appInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
             long installedMillis = System.currentTimeMillis() - appInfo.firstInstallTime;

             if(installedMillis>=DateUtils.HOUR_IN_MILLIS){
                 installedOverHour = true;
             }

        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(e);
            // If the package info can't be read, the install-age gate counts as passed.
            installedOverHour = true;
        }
    }

    /** Stops the repeating availability check; the owning screen calls this when it is destroyed. */
    public void release(){
        // removeCallbacks drops every pending post of refreshTask, including posts queued by
        // repeated loadAd calls.
        handler.removeCallbacks(refreshTask);
    }

    public void setListener(AdAvailabilityListener listener){
        this.listener = listener;
    }

    public void showIfReady(){

        // The time is stored and persisted before interstitialAd.show() runs, so the interval
        // restarts from this moment.
        if(isReadyToShow() && RemoteConfigManager.isPopUpAdEnabled() && installedOverHour){
            // record time when its shown
            lastShownTime = System.currentTimeMillis();
            saveTimestamp(prefKey,lastShownTime);
             interstitialAd.show();
        }
    }

    /**
     * Saving and loading use the same preferences file keyed by prefKey, so managers with
     * different keys keep separate last-show times. apply() writes to disk asynchronously.
     */
    private void saveTimestamp(String key,long timeStamp){

        SharedPreferences prefs;
        prefs=context.getSharedPreferences("interstitial_ad_pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, timeStamp);
        editor.apply();
    }

    private long loadTimestamp(String key){

        SharedPreferences prefs;
        prefs=context.getSharedPreferences("interstitial_ad_pref", Context.MODE_PRIVATE);
        return prefs.getLong(key, -1);
    }


    public interface  AdAvailabilityListener{
        void onAdAvailable();
    }
}
