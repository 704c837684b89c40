package com.garsanex.furi;

import androidx.lifecycle.ViewModel;

import d.c.c_2;

import f.a.a_2;

import java.util.Map;

/**
 * Each get() builds a new AppViewModelFactory from whatever map the provider returns at that
 * moment.
 */
public final class AppViewModelFactory_Factory implements c_2<AppViewModelFactory> {
    private final a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorProvider;

    public AppViewModelFactory_Factory(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorProvider) {
        this.creatorProvider = creatorProvider;
    }

    public static AppViewModelFactory_Factory create(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorProvider) {
        return new AppViewModelFactory_Factory(creatorProvider);
    }

    public static AppViewModelFactory createInstance(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorProvider) {
        // The map is held as returned by the provider. AppViewModelFactory stores it without
        // copying.
        return new AppViewModelFactory(creatorProvider.get());
    }

    @Override
    public AppViewModelFactory get() {
        return createInstance(this.creatorProvider);
    }
}
