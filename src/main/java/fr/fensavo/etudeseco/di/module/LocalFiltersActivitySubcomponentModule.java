/*
 * Declares the AndroidInjector type for LocalFiltersActivity and its builder, nested in an
 * otherwise empty abstract holder class.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.menu.LocalFiltersActivity;

public abstract class LocalFiltersActivitySubcomponentModule {

    /**
     * Define this subcomponent builder type.
     */
    public interface LocalFiltersActivitySubcomponent extends AndroidInjector<LocalFiltersActivity> {
        /**
         * Adds nothing; create(activity) from AndroidInjector.Builder seeds the activity instance
         * and then calls build().
         */
        abstract class LocalFiltersActivitySubcomponentBuilder extends AndroidInjector.Builder<LocalFiltersActivity> {
        }
    }
}
