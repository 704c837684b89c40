package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.artist.ArtistDetailFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ArtistDetailFragment; its builder is seeded with the fragment instance before
 * building.
 */
public interface ArtistDetailFragmentSubcomponent extends AndroidInjector<ArtistDetailFragment> {
    abstract class Builder extends AndroidInjector.Builder<ArtistDetailFragment> {
    }
}
