/*
 * Member injector for ArtistActivity; its abstract Builder is seeded with the activity before
 * building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.artist.ArtistActivity;

import dagger.android.AndroidInjector;

public interface ArtistActivitySubcomponent extends AndroidInjector<ArtistActivity> {
    abstract class Builder extends AndroidInjector.Builder<ArtistActivity>{}
}
