/*
 * A factory for AppViewModelFactory. Each get call reads the map from the provider it holds and
 * wraps it in a new AppViewModelFactory, so no instance is cached here.
 */
package com.garsanex.furi;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Map;

public final class AppViewModelFactory_Factory implements Factory<AppViewModelFactory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorProvider;

    public AppViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorProvider) {
        this.creatorProvider = creatorProvider;
    }

    public static AppViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorProvider) {
        return new AppViewModelFactory_Factory(creatorProvider);
    }

    /**
     * A static path that needs no factory instance and reads the provider once per call.
     */
    public static AppViewModelFactory createInstance(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorProvider) {
        return new AppViewModelFactory(creatorProvider.get());
    }

    @Override
    public AppViewModelFactory get() {
        return createInstance(this.creatorProvider);
    }
}
