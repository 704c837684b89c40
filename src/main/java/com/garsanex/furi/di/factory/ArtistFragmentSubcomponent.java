package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.artist.ArtistAllFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ArtistAllFragment; its builder is seeded with that fragment before building.
 */
public interface ArtistFragmentSubcomponent extends AndroidInjector<ArtistAllFragment> {
    abstract class Builder extends AndroidInjector.Builder<ArtistAllFragment> {
    }
}
