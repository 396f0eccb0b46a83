/*
 * Declares the AndroidInjector type for FavoritesFragment and its builder, nested in an abstract
 * holder class that has no other members.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.FavoritesFragment;

public abstract class FavoritesFragmentSubcomponentModule {

    /**
     * Define leaf fragment's subcomponent type.
     */
    public interface FavoritesFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {
        /**
         * Empty, so the inherited create(fragment) seeds the fragment instance and then calls
         * build().
         */
        abstract class FavoritesFragmentSubcomponentBuilder extends AndroidInjector.Builder<FavoritesFragment> {
        }
    }
}
