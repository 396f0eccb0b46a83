/*
 * Declares a FragmentModule bound to SignInFragment, adding no members of its own.
 */
package fr.fensavo.etudeseco.di.module.fragment.account;

import fr.fensavo.etudeseco.di.module.FragmentModule;
import fr.fensavo.etudeseco.ui.feature.account.fragment.SignInFragment;

public class SignInFragmentModule extends FragmentModule<SignInFragment> {
}
