/*
 * Member injector for AlbumActivity; its abstract Builder is seeded with the activity instance
 * before building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.ui.album.AlbumActivity;

import dagger.android.AndroidInjector;

public interface AlbumActivitySubcomponent extends AndroidInjector<AlbumActivity> {
    abstract class Builder extends AndroidInjector.Builder<AlbumActivity>{}
}
