/*
 * Declares the AndroidInjector type for SignUpFragment and its builder, nested in an otherwise
 * empty abstract holder class.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.account.fragment.SignUpFragment;

public abstract class SignUpFragmentSubcomponentModule {

    /**
     * Define leaf fragment's subcomponent type.
     */
    public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {
        /**
         * Adds nothing; create(fragment) from AndroidInjector.Builder seeds the fragment and then
         * calls build().
         */
        abstract class SignUpFragmentSubcomponentBuilder extends AndroidInjector.Builder<SignUpFragment> {
        }
    }
}
