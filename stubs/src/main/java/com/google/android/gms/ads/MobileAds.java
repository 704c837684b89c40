// Stand-in for AdMob's MobileAds; not the vendor's code. No ad service here: initialising only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    static final String TAG = "Ads";

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i(TAG, "Mobile Ads initialised for " + context.getPackageName() + " (app " + applicationCode + "); no ads will fill");
    }
}
