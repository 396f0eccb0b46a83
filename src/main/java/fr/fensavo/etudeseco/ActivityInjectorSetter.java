/*
 * Writes a Dagger activity injector into an App's package-private field, which
 * App.activityInjector() then returns to Activities.
 */
package fr.fensavo.etudeseco;

import android.app.Activity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Class defined to access  Activity Injector .
 *
 */

public final class ActivityInjectorSetter {

    public static void setActivityInjector(App app, DispatchingAndroidInjector<Activity> activityInjector) {
        app.activityInjector = activityInjector;
    }

}
