/*
 * Binds the activity_splash views. The public constructor maps the inflated tree into a two-slot
 * array using sViewsWithIds: slot 0 is the root FrameLayout, and slot 1, icon_brand, goes to the
 * base class. The layout has no variables, so a rebind only clears the dirty flags.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import fr.fensavo.etudeseco.R;

/**
 * Binding of activity_splash: the root FrameLayout and the brand icon.
 */
public class BrandIconBinding extends IconBaseBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot in the bindings array; the constructor casts by these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_brand, 1);
    }
    private final android.widget.FrameLayout mboundView0;

    public BrandIconBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the root slot plus the one view with an id. The array must reach the highest slot
        // in sViewsWithIds, or the casts below would go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BrandIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists because nothing in the layout is bound. The field's all-ones
                // starting value is replaced here during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings resets the flags to zero.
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
        // The constructor passes 0 local fields to super, so no observable is registered and none
        // can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock that invalidateAll takes, so an
            // invalidation running concurrently is either seen here or left pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
