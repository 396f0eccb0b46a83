/*
 * Declares a FragmentModule bound to SignUpFragment, adding no members of its own.
 */
package fr.fensavo.etudeseco.di.module.fragment.account;

import fr.fensavo.etudeseco.di.module.FragmentModule;
import fr.fensavo.etudeseco.ui.feature.account.fragment.SignUpFragment;

public class SignUpFragmentModule extends FragmentModule<SignUpFragment> {
}
