/*
 * Declares the AndroidInjector type for SignInFragment and its builder, inside an abstract holder
 * class with no other members.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.account.fragment.SignInFragment;

public abstract class SignInFragmentSubcomponentModule {

    /**
     * Define leaf fragment's subcomponent type.
     */
    public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
        /**
         * Empty, so the inherited create(fragment) seeds the fragment instance and then calls
         * build().
         */
        abstract class SignInFragmentSubcomponentBuilder extends AndroidInjector.Builder<SignInFragment> {
        }
    }
}
