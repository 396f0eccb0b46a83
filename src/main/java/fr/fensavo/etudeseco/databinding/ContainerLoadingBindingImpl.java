/*
 * Binds the activity_account views: a fragment container and a ProgressBar under a root
 * FrameLayout. Unlike the splash binding, it extends ViewDataBinding directly and keeps its public
 * view fields itself. The constructor fills a three-slot array by view id, casts each slot, and
 * schedules one rebind that only clears the dirty flags.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import fr.fensavo.etudeseco.R;

/**
 * Binding of activity_account: the fragment container and a loading bar.
 */
public class ContainerLoadingBindingImpl extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot in the bindings array; the constructor casts by these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 stays the root, so these ids take slots 1 and 2, and the constructor reads the
        // array by those same numbers.
        sViewsWithIds.put(R.id.container_fragment, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
    }
    /**
     * Public and final, so callers reach the container and the loading bar directly; they are
     * assigned once in the constructor.
     */
    public final android.widget.FrameLayout containerFragment;
    public final android.widget.ProgressBar loadingBar;
    private final android.widget.FrameLayout mboundView0;

    public ContainerLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the root plus two views with ids, which is the array length the casts below rely
        // on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContainerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: the layout has no observables to watch.
        super(bindingComponent, root, 0
            );
        this.containerFragment = (android.widget.FrameLayout) bindings[1];
        this.loadingBar = (android.widget.ProgressBar) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout binds no expressions.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true after construction until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so none can mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock shared with invalidateAll, so a concurrent
            // invalidation is not lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
