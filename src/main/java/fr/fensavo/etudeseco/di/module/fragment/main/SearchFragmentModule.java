/*
 * Declares a FragmentModule bound to SearchFragment, adding no members of its own.
 */
package fr.fensavo.etudeseco.di.module.fragment.main;

import fr.fensavo.etudeseco.di.module.FragmentModule;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.SearchFragment;

public class SearchFragmentModule extends FragmentModule<SearchFragment> {
}
