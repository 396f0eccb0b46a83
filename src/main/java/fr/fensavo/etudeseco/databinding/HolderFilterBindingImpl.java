/*
 * Concrete binding for the filter row. It finds the root, the name text and the check box once in
 * the constructor and exposes them. It binds no variables and observes nothing, so its binding
 * pass only clears the dirty bits.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fr.fensavo.etudeseco.R;

public class HolderFilterBindingImpl extends HolderFilterBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the name text and slot 2 the check box. Slot 0, the root, is found through its
        // layout tag.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.cb_selected, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    public HolderFilterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 is the root plus the two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HolderFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since the layout declares no variables. Arguments follow the base
        // constructor's order: check box first, then name text.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag was needed only for lookup, so it is cleared here.
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts any variable id, ignores the value and returns true, because nothing in this
            // binding depends on a variable.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only consumes the bit set by invalidateAll, after which
        // hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
