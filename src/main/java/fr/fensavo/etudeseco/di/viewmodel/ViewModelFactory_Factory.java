/*
 * Dagger factory that builds ViewModelFactory objects from an injected provider of the map from
 * view-model class to provider. Each get or provide call reads that provider again and returns a
 * new ViewModelFactory, while createFactory wraps a given provider in a new factory.
 */
package fr.fensavo.etudeseco.di.viewmodel;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ViewModelFactory}.
 */
public final class ViewModelFactory_Factory implements Factory {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    @Override
    public Object get() {
        return provide();
    }

    public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    public ViewModelFactory provide() {
        return create(creatorsProvider);
    }

    public static ViewModelFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        // The map is taken from its provider at this point and handed to the new ViewModelFactory.
        return new ViewModelFactory(creatorsProvider.get());
    }

    public static ViewModelFactory_Factory createFactory(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new ViewModelFactory_Factory(creatorsProvider);
    }
}
