/*
 * Declares the AndroidInjector type for RecoveryFragment and its builder, inside an abstract
 * holder class that has no other members.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.account.fragment.RecoveryFragment;

public abstract class RecoveryFragmentSubcomponentModule {

    /**
     * Define leaf fragment's subcomponent type.
     */
    public interface RecoveryFragmentSubcomponent extends AndroidInjector<RecoveryFragment> {
        /**
         * Adds nothing, so create(fragment) from AndroidInjector.Builder seeds the fragment
         * instance and then calls build().
         */
        abstract class RecoveryFragmentSubcomponentBuilder extends AndroidInjector.Builder<RecoveryFragment> {
        }
    }
}
