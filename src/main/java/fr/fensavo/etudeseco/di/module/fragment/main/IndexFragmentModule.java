/*
 * Declares a FragmentModule bound to IndexFragment, adding no further members.
 */
package fr.fensavo.etudeseco.di.module.fragment.main;

import fr.fensavo.etudeseco.di.module.FragmentModule;
import fr.fensavo.etudeseco.ui.feature.main.bookshelf.IndexFragment;

public class IndexFragmentModule extends FragmentModule<IndexFragment> {
}
