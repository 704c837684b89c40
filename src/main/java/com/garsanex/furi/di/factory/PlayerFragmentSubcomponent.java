package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.player.PlayerFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for PlayerFragment; its builder is seeded with the fragment before building.
 */
public interface PlayerFragmentSubcomponent extends AndroidInjector<PlayerFragment> {
    abstract class Builder extends AndroidInjector.Builder<PlayerFragment>{}
}
