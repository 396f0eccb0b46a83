/*
 * Declares the AndroidInjector type for IndexFragment and its builder, inside an abstract holder
 * class with no members of its own.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.IndexFragment;

public abstract class IndexFragmentSubcomponentModule {

    /**
     * Define leaf fragment's subcomponent type.
     */
    public interface IndexFragmentSubcomponent extends AndroidInjector<IndexFragment> {
        /**
         * Adds nothing, so create(fragment) from AndroidInjector.Builder seeds the instance and
         * then calls build().
         */
        abstract class IndexFragmentSubcomponentBuilder extends AndroidInjector.Builder<IndexFragment> {
        }
    }
}
