/*
 * Maps six id'd views and a LinearLayout root into the fields of ImageTextItemBinding. The views
 * are two ImageViews, a ConstraintLayout, two TextViews and a JustifiedTextView. The constructor
 * fills a seven-slot array through mapBindings and the id table, casts each slot, tags the root
 * with this binding and calls invalidateAll. executeBindings later takes and clears the dirty bits
 * without writing to any view.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import fr.fensavo.etudeseco.R;

/**
 * Binding of layout/activity_about: back header, logo, title and justified text.
 */
public class HeaderBackBindingImpl extends ImageTextItemBinding {

    /**
     * Null because no other binding layout is included, so mapBindings fills only the root slot
     * and the id slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot in the bindings array; the constructor casts by these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.layout_about, 3);
        sViewsWithIds.put(R.id.image_logo, 4);
        sViewsWithIds.put(R.id.tv_about_title, 5);
        sViewsWithIds.put(R.id.tv_about_text, 6);
    }
    private final android.widget.LinearLayout mboundView0;

    public HeaderBackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 holds the root and slots 1 to 6 come from the id table. Adding an id
        // needs a higher count as well as a table entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HeaderBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so slot 4 is
        // passed before slot 3. If a view's type in the layout differs from its cast, construction
        // throws here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (fr.fensavo.etudeseco.ui.common.widget.JustifiedTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it replaces the all-ones start value, so
                // hasPendingBindings stays true until executeBindings clears it.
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
        // The layout declares no variable.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
