/*
 * Binds a frame-layout screen to IconListBinding with a recycler and an icon text view. It has no
 * variables and observes nothing, so its only state is the dirty mask that invalidateAll sets and
 * executeBindings clears.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.R;

public class LibraryBinding extends IconListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_library, 1);
        sViewsWithIds.put(R.id.tv_no_content, 2);
    }
    private final android.widget.FrameLayout mboundView0;

    public LibraryBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LibraryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // recycler receives slot 1 (recycler_library), and iconText receives slot 2, the view with
        // id tv_no_content, cast to IconTextView. That view must be an IconTextView in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (com.joanzapata.iconify.widget.IconTextView) bindings[2]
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
     * All ones from the initializer until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
