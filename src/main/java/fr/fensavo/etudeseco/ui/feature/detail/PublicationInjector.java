/*
 * Assigns the analytics tracker to the activity's package-private field read by its click
 * handlers.
 */
package fr.fensavo.etudeseco.ui.feature.detail;

import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

public final class PublicationInjector {

    public static void injectTracker(PublicationActivity activity, AnalyticsTracker analyticsTracker) {
        activity.tracker = analyticsTracker;
    }

}
