/*
 * Declares a FragmentModule bound to LibraryFragment, adding no members of its own.
 */
package fr.fensavo.etudeseco.di.module.fragment.main;

import fr.fensavo.etudeseco.di.module.FragmentModule;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.LibraryFragment;

public class LibraryFragmentModule extends FragmentModule<LibraryFragment> {
}
