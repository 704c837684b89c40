/*
 * Member injector for NowPlayingActivity; its abstract Builder is seeded with the activity
 * instance before building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.NowPlayingActivity;

import dagger.android.AndroidInjector;

public interface NowPlayingActivitySubcomponent extends AndroidInjector<NowPlayingActivity> {
    abstract class Builder extends AndroidInjector.Builder<NowPlayingActivity>{}
}
