/*
 * A ViewModel factory backed by a map from ViewModel class to provider. create first looks up the
 * exact requested class. Failing that, it takes the first registered key the requested class is
 * assignable from, and asks that provider for an instance.
 */
package com.garsanex.furi;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import java.util.Iterator;
import java.util.Map;

public class AppViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    public AppViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        this.creators = map;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Provider<ViewModel> creator = this.creators.get(cls);
        if (creator == null) {
            // Fall back to the first registered class that cls is assignable from
            Iterator<Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>>> it = this.creators.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry = it.next();
                // The matching key must be the requested class or a subtype of it; a request for
                // ViewModel itself matches any key, and the map's iteration order decides which
                // one wins.
                if (cls.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        if (creator != null) {
            try {
                // Any exception from the provider is rethrown wrapped in a RuntimeException; a
                // class with no match at all ends in IllegalArgumentException.
                return (T) creator.get();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            throw new IllegalArgumentException("unknown model class " + cls);
        }
    }
}
