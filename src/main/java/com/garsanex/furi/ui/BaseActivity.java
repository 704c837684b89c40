/*
 * Base screen that injects its dependencies through Dagger's AndroidInjection, gives subclasses
 * the session token and view model factory, and carries out app-wide logout. sendLogoutBroadcast
 * posts a local broadcast. Each registered instance then uses its own single-thread executor to
 * log the current user, log out the repository and clear the stored token. Back on the main
 * thread, it finishes itself and opens the splash screen. The receiver and executor are created in
 * onCreate and released in onDestroy, so subclasses have to call through to both.
 */
package com.garsanex.furi.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.garsanex.furi.model.User;
import com.garsanex.furi.repository.UserRepository;
import com.garsanex.furi.util.UserPrefs;

import dagger.android.AndroidInjection;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseActivity extends AppCompatActivity implements HasSupportFragmentInjector {

    UserRepository sessionManager;

    DispatchingAndroidInjector<Fragment> fragmentInjector;

    ViewModelProvider.Factory viewModelFactory;

    private BroadcastReceiver logoutReceiver;
    private ExecutorService executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the package-private fields above, and it runs before any task below reads
        // sessionManager.
        injectDependencies();

        // One background thread runs the repository calls off the main thread, in the order they
        // are submitted.
        executor = Executors.newSingleThreadExecutor();

        // Logs the user out and returns to the splash screen on the app-level event
        logoutReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as false, so only broadcasts sent with the flag set to
                // true trigger a logout.
                if (intent.getBooleanExtra("app_authorized", false)) {
                    executor.execute(() -> {
                        User user = sessionManager.getCurrentUser();

                        if (user != null) {
                            String logoutMessage = "Logout event for user -> " + user.getId();
                            app.log.Logger.debug(logoutMessage);
                            Crashlytics.log(logoutMessage);
                        }

                        sessionManager.logout();
                        UserPrefs.setSessionToken(getApplicationContext(), null);

                        // finish and startActivity have to run on the main thread, and this step
                        // runs only after the session has been cleared.
                        runOnUiThread(() -> {
                            finish();
                            Intent splashIntent = new Intent(BaseActivity.this, SplashActivity.class);
                            startActivity(splashIntent);
                        });
                    });
                }
            }
        };

        // This action string must match the one sendLogoutBroadcast uses, or logout events are
        // never received.
        IntentFilter filter = new IntentFilter("app_level_events_action");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(logoutReceiver, filter);

        executor.execute(() -> {
            // The crash report user id is set only when the repository is present and has a
            // current user.
            if (sessionManager != null) {
                User user = sessionManager.getCurrentUser();
                if (user != null)
                    Crashlytics.setUserIdentifier(user.getId());
            }
        });
    }

    public String getSessionToken() {
        return sessionManager.getToken();
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    public void sendLogoutBroadcast() {
        Intent intent = new Intent("app_level_events_action");
        intent.putExtra("app_authorized", true);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops a destroyed screen from reacting to logout, and shutdown lets queued
        // tasks finish but rejects new ones.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(logoutReceiver);
        executor.shutdown();
    }

    public DispatchingAndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    private void injectDependencies() {
        AndroidInjection.inject(this);
    }
}
