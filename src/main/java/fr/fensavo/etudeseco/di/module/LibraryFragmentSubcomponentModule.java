/*
 * Declares the AndroidInjector type for LibraryFragment and its builder, inside an abstract holder
 * class with no other members.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.LibraryFragment;

public abstract class LibraryFragmentSubcomponentModule {

    /**
     * Define leaf fragment's subcomponent type.
     */
    public interface LibraryFragmentSubcomponent extends AndroidInjector<LibraryFragment> {
        /**
         * Empty, so the inherited create(fragment) seeds the fragment and then calls build().
         */
        abstract class LibraryFragmentSubcomponentBuilder extends AndroidInjector.Builder<LibraryFragment> {
        }
    }
}
