/*
 * Carries out navigation for one FragmentActivity: it starts activities by class, replaces
 * fragments in a container through the support FragmentManager, looks fragments up and pops the
 * back stack. Activity starts go through launchActivity, which builds an explicit Intent, lets an
 * optional IntentConfigurer fill it in, then starts it. Fragment swaps go through
 * replaceFragmentInternal, which sets arguments, adds shared-element transitions on API 21 and up,
 * and commits so that the new fragment is in place when the call returns.
 */
package fr.fensavo.etudeseco.utils.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.transition.Fade;
import android.view.View;

public class ActivityNavigator implements Navigator {

    protected final FragmentActivity activity;

    public ActivityNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Finish activity
     */
    @Override public void finish() {
        activity.finish();
    }


    @Override public final void startActivity(Class<? extends Activity> nextClass) {
        launchActivity(nextClass, null, null);
    }

    @Override
    public void startActivity(Class<? extends Activity> nextClass, IntentConfigurer<Intent> intentConfigurer) {
        launchActivity(nextClass, intentConfigurer, null);

    }

    /**
     * A non-null requestCode makes the start deliver a result back to this activity; both public
     * overloads here pass null.
     */
    private void launchActivity(Class<? extends Activity> nextClass, IntentConfigurer<Intent> configurer, @Nullable Integer requestCode) {
        Intent nextActivity = new Intent(activity, nextClass);
        // The configurer runs before the start so that the extras and flags it sets travel with
        // the Intent.
        if (configurer != null) {
            configurer.accept(nextActivity);
        }
        if (requestCode != null) {
            activity.startActivityForResult(nextActivity, requestCode);
        } else {
            activity.startActivity(nextActivity);
        }
    }

    /**
     * @param container       v4.Fragment container
     * @param nextFragment    Fragment to show
     * @param frameContainers is optional
     *                        first set of elements need to be linked with a transition named after the current one
     */
    @Override public final void replaceFragment(int container, Fragment nextFragment, String fragmentTag, Bundle arguments, String stackName, View... frameContainers) {

        // Entries made through this method always go on the back stack, under stackName.
        replaceFragmentInternal(activity.getSupportFragmentManager(), container, nextFragment, fragmentTag, arguments, true, stackName, frameContainers);
    }

    @Override public <T extends Fragment> T findFragment(String fragmentTag) {
        // Unchecked cast: if the tagged fragment is not a T, the ClassCastException surfaces where
        // the caller stores the result. An unknown tag gives null.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    /*
     * Find the first fragment currently visible on screen
     */
    @Override public Fragment findVisibleFragment() {

        // Returns the first visible fragment in the manager's list order, skipping null entries.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * @return true if there was more than one entry and the BackStack was popped
     */
    @Override public boolean popBackStack() {
        // Needs more than one entry, so the last entry is never popped here. With one entry the
        // method returns false and back is left to the caller. popBackStackImmediate completes the
        // pop before returning.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            activity.getSupportFragmentManager().popBackStackImmediate();
            return true;
        }
        return false;
    }


    final void replaceFragmentInternal(
            FragmentManager fragmentManager,
            int container,
            Fragment nextFragment,
            String fragmentTag,
            Bundle arguments,//can be null
            boolean addToBackStack,
            String stackName, //can be null
            View... frameContainers) {

        //set fragment arguments if not null
        if (null != arguments) {
            nextFragment.setArguments(arguments);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        // Shared-element and Fade transitions need API 21; below that, the swap runs without them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (null != frameContainers && frameContainers.length > 0) {
                ChangeBoundsTransition changeBoundsTransition = new ChangeBoundsTransition();
                nextFragment.setSharedElementEnterTransition(changeBoundsTransition);
                nextFragment.setEnterTransition(new Fade());
                for (View frame : frameContainers) {
                    // Views without a transition name are skipped, since addSharedElement pairs
                    // each view with that name.
                    if (null != frame && null != frame.getTransitionName()) {
                        fragmentTransaction.addSharedElement(frame, frame.getTransitionName());

                    }
                }
            }
        }

        fragmentTransaction.replace(container, nextFragment, fragmentTag);

        if (addToBackStack) {

            // commit() is asynchronous, so pending transactions are run at once to finish the swap
            // before returning. The other branch uses commitNow, which cannot be combined with
            // addToBackStack.
            fragmentTransaction.addToBackStack(stackName).commit();
            fragmentManager.executePendingTransactions();
        } else {
            fragmentTransaction.commitNow();
        }
    }

}
