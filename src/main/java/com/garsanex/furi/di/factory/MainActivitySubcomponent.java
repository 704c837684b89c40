/*
 * Member injector for MainActivity; its abstract Builder is seeded with the activity before
 * building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.MainActivity;

import dagger.android.AndroidInjector;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    abstract class Builder extends AndroidInjector.Builder<MainActivity>{}
}
