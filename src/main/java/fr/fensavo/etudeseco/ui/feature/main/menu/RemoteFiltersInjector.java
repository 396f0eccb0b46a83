/*
 * Sets the package-private tracker field on a RemoteFiltersActivity so that its onAction can send
 * sector and area tags.
 */
package fr.fensavo.etudeseco.ui.feature.main.menu;

import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

public final class RemoteFiltersInjector {

    public static void injectTracker(RemoteFiltersActivity activity, AnalyticsTracker tracker){
        activity.tracker = tracker;
    }

}
