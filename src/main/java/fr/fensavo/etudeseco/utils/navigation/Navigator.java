package fr.fensavo.etudeseco.utils.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;

public interface Navigator {

    void finish();

    /**
     * Start an activity intent
     *
     * @param nextClass      , the activity class to start
     */
    void startActivity(Class<? extends Activity> nextClass);
    /**
     * Start an activity intent
     *
     * @param nextClass      , the activity class to start
     * @param configurer a nullable lambda that will update the Intent
     */
    void startActivity(Class<? extends Activity> nextClass, IntentConfigurer<Intent> configurer);


    /**
     * @param container    v4.Fragment container
     * @param nextFragment Fragment to show
     */
    void replaceFragment(@IdRes int container, Fragment nextFragment, String fragmentTag,  Bundle arguments, String stackName, View... frameContainers);


    /*
     * Find a fragment by its tag
     */
    <T extends Fragment> T findFragment(String fragmentTag);

    /**
     * @return the first Fragment currently visible on screen
     */
    Fragment findVisibleFragment();

    /**
     * Returns false when nothing was popped, letting the caller do the default back action.
     */
    boolean popBackStack();

}
