package fr.fensavo.etudeseco.di.module;

import android.support.v7.app.AppCompatActivity;

import fr.fensavo.etudeseco.utils.navigation.ActivityNavigator;
import fr.fensavo.etudeseco.utils.navigation.AppNavigator;
import fr.fensavo.etudeseco.utils.navigation.Navigator;

/*
 * This module helps to provide instance of required classes and services that activities need
 * Here you will find the provide methods to provide the activity context and wrapper
 *
 * The type T must extend the class android.support.v7.app.AppCompatActivity
 *
 */

public abstract class ActivityModule<T extends AppCompatActivity> {

    /**
     * Wraps the given activity into a Navigator
     *
     * @param activity is an instance of AppCompatActivity
     * @return a new ActivityNavigator
     */
    public Navigator provideActivityContext(T activity) {

        // A fresh ActivityNavigator is built on every call, so each injection gets its own wrapper
        // around the activity passed in.
        return new ActivityNavigator(activity);
    }

    /**
     * That 's adapting the context and convert it to be suitable to the annotated class
     * with specific context
     *
     * @param activityContext an instance of Navigator
     * @return a new AppNavigator
     */
    public AppNavigator provideActivityWrapper(Navigator activityContext) {

        // The AppNavigator wraps whichever Navigator it receives, so it routes through the
        // activity given to provideActivityContext when that result is passed here.
        return new AppNavigator(activityContext);
    }


}
