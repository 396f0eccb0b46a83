/*
 * Binds activity_remote_filters onto FilterBaseBinding. The constructor maps the inflated tree
 * into a sixteen-slot array using sViewsWithIds, with slot 0 holding the root LinearLayout. It
 * then passes slots 1 to 15 to the base constructor in the base's parameter order, not in slot
 * order. The layout has no variables, so a rebind only clears the dirty flag.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import fr.fensavo.etudeseco.R;

/**
 * Binding of activity_remote_filters.
 */
public class FilterSettingsBinding extends FilterBaseBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot in the bindings array; the constructor casts by these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 15 number the views with ids, and slot 0 is kept for the root. Adding an id
        // means adding a slot here, raising the array size below and passing the new slot to the
        // base.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.pb_saving, 3);
        sViewsWithIds.put(R.id.layout_sign_in, 4);
        sViewsWithIds.put(R.id.tv_sign_in, 5);
        sViewsWithIds.put(R.id.tv_sign_up, 6);
        sViewsWithIds.put(R.id.layout_filters, 7);
        // The language list and its loading bar take slots 8 and 9. The sector pair takes 11 and
        // 12, and the area pair takes 14 and 15.
        sViewsWithIds.put(R.id.recycler_language_filters, 8);
        sViewsWithIds.put(R.id.pb_loading_language, 9);
        sViewsWithIds.put(R.id.tv_label_sectors, 10);
        sViewsWithIds.put(R.id.recycler_sector_filters, 11);
        sViewsWithIds.put(R.id.pb_loading_sector, 12);
        sViewsWithIds.put(R.id.tv_label_areas, 13);
        sViewsWithIds.put(R.id.recycler_area_filters, 14);
        sViewsWithIds.put(R.id.pb_loading_area, 15);
    }
    private final android.widget.LinearLayout mboundView0;

    public FilterSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the root plus fifteen views with ids. Any slot at or above that size would make
        // the casts below fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FilterSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FilterBaseBinding's parameter order, not slot order. For example, the
        // second argument, layoutFilters, is slot 7, and the fourth, pbLoadingArea, is slot 15, so
        // changing a slot means tracing it to the right position here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.support.v4.widget.NestedScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.ProgressBar) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The root is the only view bound here and not in the base.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view after its layout tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because nothing in the layout is bound.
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
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the same lock invalidateAll takes, keeping a
            // concurrent invalidation from slipping between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
