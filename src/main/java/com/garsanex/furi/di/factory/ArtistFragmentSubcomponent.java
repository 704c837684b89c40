package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.artist.ArtistFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ArtistFragment; its builder is seeded with that fragment before building.
 */
public interface ArtistFragmentSubcomponent extends AndroidInjector<ArtistFragment> {
    abstract class Builder extends AndroidInjector.Builder<ArtistFragment> {
    }
}
