/*
 * Reads ad settings from Firebase Remote Config and refreshes them. The static getters read the
 * currently active values from the shared instance, so they return the in-app defaults until a
 * fetch has been activated. fetchConfig sets those defaults and the fetch interval, then fetches
 * and activates in the background and only logs the outcome.
 */
package com.garsanex.furi;

import app.log.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigManager  {

    private  FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager(){
        remoteConfig=FirebaseRemoteConfig.getInstance();
    }

    public static long getPopUpAdInterval(){
        // The ad manager uses this value as milliseconds.
        return FirebaseRemoteConfig.getInstance()
                .getLong("show_pop_up_ad_interval_a");
    }

    public static boolean isBottomAdEnabled(){
        return FirebaseRemoteConfig.getInstance()
                .getBoolean("show_bottom_ad_a");
    }

    public static boolean isPopUpAdEnabled(){
        return FirebaseRemoteConfig.getInstance()
                    .getBoolean("show_pop_up_ad_a");
    }

    public void fetchConfig(){

        FirebaseRemoteConfigSettings.Builder configB=
                new FirebaseRemoteConfigSettings.Builder();

        // 3600 seconds, so fetches within an hour of the last one are served from the cache.
        configB.setMinimumFetchIntervalInSeconds(3600L);

        FirebaseRemoteConfigSettings configSettings=configB.build();

        remoteConfig.setConfigSettingsAsync(configSettings);

        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // The result is true when newly fetched values were activated.
                    Logger.debug("Config params updated: " + task.getResult());
                } else {
                    Logger.debug("Fetch failed");
                }

            }
        });


    }

}
