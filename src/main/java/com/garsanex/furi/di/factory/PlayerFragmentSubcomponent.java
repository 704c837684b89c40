package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.nowplaying.NowPlayingFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for NowPlayingFragment; its builder is seeded with the fragment before building.
 */
public interface PlayerFragmentSubcomponent extends AndroidInjector<NowPlayingFragment> {
    abstract class Builder extends AndroidInjector.Builder<NowPlayingFragment>{}
}
