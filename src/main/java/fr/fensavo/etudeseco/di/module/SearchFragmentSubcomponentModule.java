/*
 * Declares the AndroidInjector type for SearchFragment and its builder, inside an abstract holder
 * class with no members of its own.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.SearchFragment;

public abstract class SearchFragmentSubcomponentModule {

    /**
     * Define leaf fragment's subcomponent type.
     */
    public interface SearchFragmentSubcomponent extends AndroidInjector<SearchFragment> {
        /**
         * Adds nothing, so the inherited create(fragment) seeds the instance and then calls
         * build().
         */
        abstract class SearchFragmentSubcomponentBuilder extends AndroidInjector.Builder<SearchFragment> {
        }
    }
}
