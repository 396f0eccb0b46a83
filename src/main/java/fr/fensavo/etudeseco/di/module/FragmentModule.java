package fr.fensavo.etudeseco.di.module;

import android.support.v4.app.Fragment;

import fr.fensavo.etudeseco.utils.navigation.AppNavigator;
import fr.fensavo.etudeseco.utils.navigation.FragmentNavigator;
import fr.fensavo.etudeseco.utils.navigation.FragmentRouter;

/**
 * Mirrors ActivityModule for fragments, with a FragmentRouter in place of a Navigator as the inner
 * routing object.
 */
public abstract class FragmentModule<T extends Fragment> {

    /**
     * That 's adapting the context and convert it to be suitable to the annotated class
     * with specific context
     *
     * @param fragment an instance of fragment
     * @return a new FragmentNavigator
     */
    public FragmentRouter provideFragmentContext(T fragment) {

        // A fresh FragmentNavigator is built on every call, bound to the fragment passed in.
        return new FragmentNavigator(fragment);
    }

    /**
     * That 's adapting the context and convert it to be suitable to the annotated class
     * with specific context
     *
     * @param fragmentRouter an instance of FragmentRouter
     * @return a new AppNavigator
     */
    public AppNavigator provideFragmentWrapper(FragmentRouter fragmentRouter) {

        // The same AppNavigator type that activities use is built here from a FragmentRouter, so
        // AppNavigator must accept both kinds of router.
        return new AppNavigator(fragmentRouter);
    }


}
