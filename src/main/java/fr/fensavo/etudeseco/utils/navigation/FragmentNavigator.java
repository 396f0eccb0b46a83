/*
 * Navigator for a fragment that drives its host activity, so the fragment must already be attached
 * when this is constructed.
 */
package fr.fensavo.etudeseco.utils.navigation;

import android.support.v4.app.Fragment;

public class FragmentNavigator extends ActivityNavigator implements FragmentRouter {

    private final Fragment fragment;

    public FragmentNavigator(Fragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }
}
