package fr.fensavo.etudeseco.ui.feature.main;

import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

/**
 * Sets the injected dependencies of {@link MainActivity}.
 */
public final class MainActivityInjector {


    /**
     * Injects the {@link AnalyticsTracker} Analytics Tracker
     *
     * @param target Activity receiving the tracker
     */
    public static void setTracker(MainActivity target, AnalyticsTracker tracker) {

        // tracker is package-private, so this class must stay in the same package as MainActivity.
        target.tracker = tracker;
    }
}
