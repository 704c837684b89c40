/*
 * Root injector contract: the Builder takes the Application before build(), then inject populates
 * App.
 */
package com.garsanex.furi.di;

import android.app.Application;

import com.garsanex.furi.App;

public interface AppComponent {
    interface Builder {
        AppComponent.Builder application(Application application);

        AppComponent build();
    }

    void inject(App app);
}
