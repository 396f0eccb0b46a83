/*
 * Declares a FragmentModule bound to FavoritesFragment, adding no members of its own.
 */
package fr.fensavo.etudeseco.di.module.fragment.main;

import fr.fensavo.etudeseco.di.module.FragmentModule;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.FavoritesFragment;

public class FavoritesFragmentModule extends FragmentModule<FavoritesFragment> {
}
