/*
 * Sets up process-wide state when the application starts. It publishes itself as a static
 * singleton, builds the Dagger component, starts Crashlytics reporting, routes Timber logs through
 * a Crashlytics tree and registers icon fonts with Iconify. onCreate does these steps in order,
 * and initAppComponent reads the static instance, so setInstance must run before it. The stored
 * locale is applied to the base context before onCreate and applied again on each configuration
 * change.
 */
package fr.fensavo.etudeseco;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.joanzapata.iconify.Iconify;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import fr.fensavo.etudeseco.inject.AppComponent;
import fr.fensavo.etudeseco.inject.AppComponentImpl;
import fr.fensavo.etudeseco.inject.AppInjector;
import fr.fensavo.etudeseco.logging.CrashlyticsTree;
import fr.fensavo.etudeseco.utils.helper.LocaleManager;
import fr.fensavo.etudeseco.utils.iconif.CaIconsModule;
import fr.fensavo.etudeseco.utils.iconif.ECOIconsModule;
import fr.fensavo.etudeseco.utils.iconif.SplashIconsModule;

import io.fabric.sdk.android.Fabric;
import timber.log.Timber;

/**
 * Application-level singleton instance.
 */
public class App extends Application implements HasActivityInjector {

    /**
     * Built by initAppComponent from the static instance; it stays null until onCreate has run.
     */
    protected static AppComponent appComponent;
    private static App instance;
    /**
     * Package-private so ActivityInjectorSetter can assign it; activityInjector() returns whatever
     * was last assigned here, either by member injection in onCreate or by that setter.
     */
    DispatchingAndroidInjector<Activity> activityInjector;

    /**
     * Application HQ
     */
    public static App getInstance() {
        return instance;
    }

    public static void setInstance(App app) {
        instance = app;
    }

    /**
     * Needs setInstance to have been called first; otherwise AppInjector.init receives null.
     */
    public static void initAppComponent() {
        appComponent = AppInjector.init(instance);
    }

    /**
     * Invoked on App startup
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Expose instance to static context
        setInstance(this);

        // Dependency injection initialization
        initAppComponent();
        // Builds a second component, separate from the static appComponent, and uses it to inject
        // this App's fields, such as activityInjector.
        AppComponentImpl.builder().application(this).build().inject(this);

        // Init Fabric & Crashlytics
        final CrashlyticsCore crashlyticsCore = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        Fabric.with(this, new Crashlytics.Builder().core(crashlyticsCore).build());

        // Init Logger
        Timber.plant(new CrashlyticsTree());

        // Add icons to iconify.
        Iconify
                .with(new CaIconsModule())
                .with(new ECOIconsModule())
                .with(new SplashIconsModule());
    }

    /**
     * Dagger: injection point for Activities
     */
    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the Application uses it, so resources resolve with the
        // saved locale from the start.
        super.attachBaseContext(LocaleManager.applyStoredLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored locale after a configuration change; the returned context is not
        // used here.
        LocaleManager.applyStoredLocale(this);
    }

}
