package io.fabric.sdk.android;

import android.util.Log;

/**
 * Minimal stand-in for a shrunk internal type of the Fabric SDK: the SDK entry point, here only
 * its logger (f() gives it, d() logs at debug level through android.util.Log).
 */
public final class c_2 {

    private static final c_2 LOGGER = new c_2();

    private c_2() {
    }

    public static c_2 f() {
        return LOGGER;
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
