/*
 * Member injector for SplashActivity; its abstract Builder is seeded with the activity before
 * building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
}
