/*
 * Declares the AndroidInjector type for SettingsActivity and its builder, nested in an otherwise
 * empty abstract holder class.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.menu.SettingsActivity;

public abstract class SettingsActivitySubcomponentModule {

    /**
     * Define this subcomponent builder type.
     */
    public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
        /**
         * Has no members; create(activity) from AndroidInjector.Builder seeds the activity and
         * then calls build().
         */
        abstract class SettingsActivitySubcomponentBuilder extends AndroidInjector.Builder<SettingsActivity> {
        }
    }
}
