package fr.fensavo.etudeseco.di.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Injects providers of android.arch.lifecycle.ViewModel via dependency injection (in Dagger).
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * The injected creators of view models.
     */
    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators;

    /**
     * Wraps creators of view models.
     *
     * @param creators the injected creators of view models
     */
    ViewModelFactory(final Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        // The map is kept as given, so entries added to it later are also seen by create.
        this.creators = creators;
    }

    // ------------------------------------------------------------------------------
    // ViewModelProvider.Factory members
    // ------------------------------------------------------------------------------

    /**
     * Injects a view model, given its subclass type.
     *
     * @param modelClass the type of view model needed
     *
     * @return the view model matching its type.
     *
     * @throws IllegalArgumentException if no such view model type is registered with injector.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // viewmodel classes do not need to always be identical to their counterpart hold inside the map
        Provider<ViewModel> provider = creators.get(modelClass);
        // An exact key match wins; the scan below runs only when no key equals the requested
        // class.
        if (provider == null) {
            // Map iteration order decides which provider is chosen when several registered classes
            // share the requested supertype.
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : creators.entrySet()) {
                // Accepts any registered subclass of the requested type, so asking for a base view
                // model class can return a subclass instance.
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    provider = entry.getValue();
                    break;
                }
            }
        }
        if (provider != null) {
            // The unchecked cast holds because the chosen key is the requested class or one of its
            // subclasses.
            return (T) provider.get();
        }
        throw new IllegalArgumentException("Unknown model class : " + modelClass);
    }
}
