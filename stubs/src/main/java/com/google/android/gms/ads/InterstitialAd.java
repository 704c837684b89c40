// Stand-in for AdMob's InterstitialAd; not the vendor's code.
// No ad service here: an interstitial is never loaded (isLoaded() is false, show() has nothing to show).
// loadAd only logs: the request gets no answer, so no listener callback fires (a failure callback would
// start the caller's reload-on-callback cycle with nothing ever to load).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(MobileAds.TAG, "Interstitial " + adUnitId + ": no fill"
                + (adListener == null ? "" : " (listener not called)"));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w(MobileAds.TAG, "The interstitial has not loaded.");
    }
}
