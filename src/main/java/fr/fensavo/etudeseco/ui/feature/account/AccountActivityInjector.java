package fr.fensavo.etudeseco.ui.feature.account;

import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

/**
 * Being in the same package as AccountActivity is what lets it write the package-private field.
 */
public final class AccountActivityInjector {

    /**
     * Sets the package-private tracker field of the account screen.
     */
    public static void injectTracker(AccountActivity activity, AnalyticsTracker tracker) {
        activity.tracker = tracker;
    }
}
