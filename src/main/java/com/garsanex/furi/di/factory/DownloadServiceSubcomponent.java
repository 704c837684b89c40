/*
 * Member injector for DownloadService; its abstract Builder is seeded with the service instance
 * before building.
 */
package com.garsanex.furi.di.factory;

import com.garsanex.furi.downloader.DownloadService;

import dagger.android.AndroidInjector;

public interface DownloadServiceSubcomponent extends AndroidInjector<DownloadService> {
    abstract class Builder extends AndroidInjector.Builder<DownloadService>{}
}
