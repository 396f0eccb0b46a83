/*
 * Declares the AndroidInjector type for LegalTermsActivity and its builder, nested in an otherwise
 * empty abstract holder class.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.menu.LegalTermsActivity;

public abstract class LegalTermsActivitySubcomponentModule {

    /**
     * Define this subcomponent builder type.
     */
    public interface LegalTermsActivitySubcomponent extends AndroidInjector<LegalTermsActivity> {
        /**
         * Has no members; the inherited create(activity) seeds the activity instance and then
         * calls build().
         */
        abstract class LegalTermsActivitySubcomponentBuilder extends AndroidInjector.Builder<LegalTermsActivity> {
        }
    }
}
