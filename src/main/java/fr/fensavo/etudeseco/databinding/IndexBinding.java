/*
 * Binds a frame-layout list screen to SwipeListBinding. The swipe layout, loading bar, recycler
 * and empty-state text are found by layout id. No variables or observed fields exist, so a rebind
 * only clears the dirty mask.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.R;

public class IndexBinding extends SwipeListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_swipe, 1);
        sViewsWithIds.put(R.id.tv_no_content, 2);
        sViewsWithIds.put(R.id.recycler_index, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
    }
    private final android.widget.FrameLayout mboundView0;

    public IndexBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IndexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot trace into the parent fields: swipeLayout is slot 1, loadingBar slot 4, recycler
        // slot 3 (recycler_index) and noContentText slot 2. Local field count 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Declared last but initialized before the constructor body, so it is all ones until
     * invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
