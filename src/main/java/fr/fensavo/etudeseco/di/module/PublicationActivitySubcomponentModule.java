/*
 * Declares the AndroidInjector type for PublicationActivity and its builder, nested in an
 * otherwise empty abstract holder class.
 */
package fr.fensavo.etudeseco.di.module;

import dagger.android.AndroidInjector;
import fr.fensavo.etudeseco.ui.feature.detail.PublicationActivity;

public abstract class PublicationActivitySubcomponentModule {

    /**
     * Define this subcomponent builder type.
     */
    public interface PublicationActivitySubcomponent extends AndroidInjector<PublicationActivity> {
        /**
         * Has no members of its own; the inherited create(activity) seeds the activity and then
         * calls build().
         */
        abstract class PublicationActivitySubcomponentBuilder extends AndroidInjector.Builder<PublicationActivity> {
        }
    }
}
