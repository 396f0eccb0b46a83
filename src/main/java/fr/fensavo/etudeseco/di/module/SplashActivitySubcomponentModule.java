/*
 * Declares the AndroidInjector type for SplashActivity and its builder, inside an abstract holder
 * class with no members of its own.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.splash.SplashActivity;

public abstract class SplashActivitySubcomponentModule {

    /**
     * Define this subcomponent builder type.
     */
    public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
        /**
         * Empty, so the inherited create(activity) seeds the activity instance and then calls
         * build().
         */
        abstract class SplashActivitySubcomponentBuilder extends AndroidInjector.Builder<SplashActivity> {
        }
    }
}
