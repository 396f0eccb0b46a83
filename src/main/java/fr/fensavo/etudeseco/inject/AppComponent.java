/*
 * Declares the application-wide component, which is built from the Application through its Builder
 * and then injects the App.
 */
package fr.fensavo.etudeseco.inject;

import android.app.Application;

import fr.fensavo.etudeseco.App;

public interface AppComponent {

    interface Builder{

        Builder application(Application application);

        AppComponent build();
    }

    void inject(App app);
}
