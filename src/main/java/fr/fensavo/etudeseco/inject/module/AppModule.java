/*
 * Supplies application-level objects. The Application serves as the Context, and its Resources
 * come from it. An AnalyticsTracker is built from those Resources. Each call to
 * provideFormFieldState builds a fresh FormFieldState.
 */
package fr.fensavo.etudeseco.inject.module;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;

public class AppModule {

    Context provideContext(Application application) {
        return application;
    }

    Resources provideResources(Application app) {
        return app.getResources();
    }

    AnalyticsTracker provideAnalyticsTracker(Resources resources) {
        return new AnalyticsTracker(resources);
    }

    FormFieldState provideFormFieldState() {
        return new FormFieldState();
    }
}
