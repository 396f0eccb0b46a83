/*
 * Builds the application component and ties dependency injection to the Android lifecycle. init
 * creates the component from the App, injects the App itself, and then registers activity
 * callbacks so that each activity is handed to injectActivity as it is created. injectActivity
 * injects the activity if it is marked for it. For support-library activities it also registers
 * fragment callbacks that inject each Injectable fragment as that fragment is created.
 */
package fr.fensavo.etudeseco.inject;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;
import fr.fensavo.etudeseco.App;

public class AppInjector {

    /**
     * Activities created before this call get no callback and are not injected. The returned
     * component is the same one that injected the App.
     */
    public static AppComponent init(App app) {

        AppComponent appComponent = AppComponentImpl.builder().application(app).build();
        appComponent.inject(app);

        // Injects every activity (and its injectable fragments) as soon as it is created
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                injectActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });

        return appComponent;
    }

    private static void injectActivity(Activity activity) {

        // An activity is injected only if it implements HasSupportFragmentInjector or the
        // Injectable marker. Any other activity passes through untouched.
        if(activity instanceof HasSupportFragmentInjector || activity instanceof Injectable)
            AndroidInjection.inject(activity);

        // Fragment callbacks are registered on every FragmentActivity, even one that was not
        // injected itself. The true argument makes them fire for fragments in child fragment
        // managers too.
        if (activity instanceof FragmentActivity)
            ((FragmentActivity)activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
                    // Fragments that lack the Injectable marker are ignored here.
                    if (fragment instanceof  Injectable)
                        AndroidSupportInjection.inject(fragment);
                }
            }, true);

    }
}
