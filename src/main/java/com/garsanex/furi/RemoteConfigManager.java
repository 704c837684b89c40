package com.garsanex.furi;

import app.log.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigManager  {

    private  FirebaseRemoteConfig remoteConfig;

    public RemoteConfigManager(){
        remoteConfig=FirebaseRemoteConfig.e();
    }

    /**
     * InterstitialAdManager uses this value as milliseconds.
     */
    public static long getPopUpAdInterval(){
        return FirebaseRemoteConfig.e()
                .b("show_pop_up_ad_interval_a");
    }

    public static boolean isBottomAdEnabled(){
        return FirebaseRemoteConfig.e()
                .a("show_bottom_ad_a");
    }

    public static boolean isPopUpAdEnabled(){
        return FirebaseRemoteConfig.e()
                    .a("show_pop_up_ad_a");
    }

    public void fetchConfig(){

        FirebaseRemoteConfigSettings.Builder configB=
                new FirebaseRemoteConfigSettings.Builder();

        configB.a(3600L);

        FirebaseRemoteConfigSettings configSettings=configB.a();

        remoteConfig.a(configSettings);

        // Defaults come from R.xml.remote_config_defaults.
        remoteConfig.a(R.xml.remote_config_defaults);

        // The completion only logs. The static getters never wait for it, so values read before it
        // finishes may differ.
        remoteConfig.c().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.e()) {
                    Logger.debug("Config params updated: " + task.b());
                } else {
                    Logger.debug("Fetch failed");
                }

            }
        });


    }

}
