/*
 * Declares the AndroidInjector type for AboutActivity and its builder, inside an abstract holder
 * class that has no other members.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.menu.AboutActivity;

public abstract class AboutActivitySubcomponentModule {

    /**
     * Define this subcomponent builder type.
     */
    public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
        /**
         * Adds nothing, so the inherited create(activity) seeds the instance and then calls
         * build().
         */
        abstract class AboutActivitySubcomponentBuilder extends AndroidInjector.Builder<AboutActivity> {
        }
    }
}
