/*
 * Member injector for PlaylistFragment; its abstract Builder is seeded with the fragment instance
 * before building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.playlist.PlaylistFragment;

import dagger.android.AndroidInjector;

public interface SearchFragmentSubcomponent extends AndroidInjector<PlaylistFragment> {
    abstract class Builder extends AndroidInjector.Builder<PlaylistFragment> {}
}
