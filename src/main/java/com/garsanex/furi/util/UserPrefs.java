/*
 * Every method opens the same private preferences file and reads or writes keys in it. Writes use
 * apply, so later reads in this process see the new value at once while the disk write happens in
 * the background.
 */
package com.garsanex.furi.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsanex.furi.model.User;
import com.google.gson.Gson;

/**
 * App settings kept in SharedPreferences: the session token, whether onboarding is done and the
 * signed-in user. SplashActivity reads the first two to pick the first screen.
 */
public class UserPrefs {

    private static final String PREFS_NAME = "user_prefs";
    private static final String KEY_SESSION_TOKEN = "session_token";
    private static final String KEY_ONBOARDING_DONE = "onboarding_done";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the signed-in user (as JSON) and its token as the session token.
     */
    public static void saveUser(Context context, User user) {
        // One edit stores the user and its token together; a null token removes the session key,
        // as putString with null does.
        prefs(context).edit()
                .putString(KEY_USER, new Gson().toJson(user))
                .putString(KEY_SESSION_TOKEN, user.getToken())
                .apply();
    }

    /**
     * A null token clears the session, so nobody counts as signed in.
     */
    public static void setSessionToken(Context context, String token) {
        prefs(context).edit().putString(KEY_SESSION_TOKEN, token).apply();
    }

    public static String getSessionToken(Context context) {
        // Null until a session is stored, which SplashActivity treats as signed out.
        return prefs(context).getString(KEY_SESSION_TOKEN, null);
    }

    public static void setOnboardingDone(Context context, boolean done) {
        prefs(context).edit().putBoolean(KEY_ONBOARDING_DONE, done).apply();
    }

    public static boolean isOnboardingDone(Context context) {
        // False on a fresh install, so the intro shows first.
        return prefs(context).getBoolean(KEY_ONBOARDING_DONE, false);
    }
}
