// Stand-in for Crashlytics' (Fabric) static Crashlytics API; not the vendor's code.
// No crash-report service here: messages and the user id go to the log (android.util.Log).
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";
    private static volatile String userIdentifier;

    private Crashlytics() {
    }

    public static void log(String msg) {
        Log.i(TAG, prefix() + msg);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.i(TAG, "user identifier set to " + identifier);
    }

    private static String prefix() {
        String user = userIdentifier;
        return user == null ? "" : "[user " + user + "] ";
    }
}
