/*
 * Declares the AndroidInjector type for RemoteFiltersActivity and its builder, nested in an
 * otherwise empty abstract holder class.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.menu.RemoteFiltersActivity;

public abstract class RemoteFiltersActivitySubcomponentModule {

    /**
     * Define this subcomponent builder type.
     */
    public interface RemoteFiltersActivitySubcomponent extends AndroidInjector<RemoteFiltersActivity> {
        /**
         * Empty; the inherited create(activity) seeds the activity instance and then calls build()
         * to obtain the injector.
         */
        abstract class RemoteFiltersActivitySubcomponentBuilder extends AndroidInjector.Builder<RemoteFiltersActivity> {
        }
    }
}
