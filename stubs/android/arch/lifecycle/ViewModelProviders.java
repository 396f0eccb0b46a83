// Stand-in for android.arch.lifecycle:extensions 1.1 ViewModelProviders (not served): a ViewModelProvider
// over the activity's or fragment's own ViewModelStore.
package android.arch.lifecycle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class ViewModelProviders {
    /**
     * A null factory stays null here; the library swaps in its default factory.
     */
    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(activity.getViewModelStore(), factory);
    }

    public static ViewModelProvider of(Fragment fragment, ViewModelProvider.Factory factory) {
        return new ViewModelProvider(fragment.getViewModelStore(), factory);
    }
}
