/*
 * Member injector for LibraryFragment; its abstract Builder is seeded with the fragment instance
 * before building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.library.LibraryFragment;

import dagger.android.AndroidInjector;

public interface SettingsFragmentSubcomponent extends AndroidInjector<LibraryFragment> {
    abstract class Builder extends AndroidInjector.Builder<LibraryFragment>{}
}
