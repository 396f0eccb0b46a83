/*
 * Declares the AndroidInjector type for AccountActivity and its builder, nested in an otherwise
 * empty abstract holder class.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.account.AccountActivity;

public abstract class AccountActivitySubcomponentModule {

    /**
     * Define this subcomponent builder type.
     */
    public interface AccountActivitySubcomponent extends AndroidInjector<AccountActivity> {
        /**
         * Has no members of its own; create(activity) from AndroidInjector.Builder seeds the
         * activity and then calls build().
         */
        abstract class AccountActivitySubcomponentBuilder extends AndroidInjector.Builder<AccountActivity> {
        }
    }
}
