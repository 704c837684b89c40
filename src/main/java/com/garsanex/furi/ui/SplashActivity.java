/*
 * Chooses the first screen from two stored settings and starts it, then finishes so Back from that
 * screen leaves the app instead of returning here.
 */
package com.garsanex.furi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garsanex.furi.ui.home.HomeActivity;
import com.garsanex.furi.util.UserPrefs;

/**
 * Launcher. Opens the onboarding slides on the first run, login while nobody is signed in (no
 * session token), otherwise home, and finishes itself.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent;
        // Onboarding is checked first, so even a stored session token cannot skip the slides.
        if (!UserPrefs.isOnboardingDone(getApplicationContext())) {
            intent = new Intent(this, IntroActivity.class);
        } else if (TextUtils.isEmpty(UserPrefs.getSessionToken(getApplicationContext()))) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
