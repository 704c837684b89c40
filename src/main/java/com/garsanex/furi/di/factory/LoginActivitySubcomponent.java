/*
 * Member injector for LoginActivity; its abstract Builder is seeded with the activity before
 * building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    abstract class Builder extends AndroidInjector.Builder<LoginActivity>{}
}
