/*
 * Declares the AndroidInjector type for MainActivity and its builder, inside an abstract holder
 * class with no other members.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.main.MainActivity;

public abstract class MainActivitySubcomponentModule {

    /**
     * Define this subcomponent builder type.
     */
    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * Empty, so the inherited create(activity) seeds the instance and then calls build().
         */
        abstract class MainActivitySubcomponentBuilder extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
