/*
 * Member injector for HomeActivity; its abstract Builder is seeded with the activity before
 * building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.home.HomeActivity;

import dagger.android.AndroidInjector;

public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    abstract class Builder extends AndroidInjector.Builder<HomeActivity>{}
}
