/*
 * Concrete binding for the filters layout. Its public constructor has ViewDataBinding.mapBindings
 * walk the inflated root once and fill a 16-slot array. Slot 0 holds the root LinearLayout, and
 * each id in sViewsWithIds lands at its mapped index. The private constructor then casts those
 * slots into the FiltersBinding fields. The layout binds no variables or observable fields, so the
 * dirty flag only records that a rebind was requested, and executeBindings clears it without
 * updating any view.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.R;

public class FiltersBindingImpl extends FiltersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_appbar_top, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.tv_back, 3);
        sViewsWithIds.put(R.id.recycler_language_filters, 4);
        sViewsWithIds.put(R.id.pb_loading_language, 5);
        sViewsWithIds.put(R.id.tv_label_tags, 6);
        sViewsWithIds.put(R.id.recycler_content_filters, 7);
        sViewsWithIds.put(R.id.pb_loading_content, 8);
        sViewsWithIds.put(R.id.tv_label_sectors, 9);
        sViewsWithIds.put(R.id.recycler_sector_filters, 10);
        sViewsWithIds.put(R.id.pb_loading_sector, 11);
        sViewsWithIds.put(R.id.tv_label_areas, 12);
        sViewsWithIds.put(R.id.recycler_area_filters, 13);
        sViewsWithIds.put(R.id.pb_loading_area, 14);
        sViewsWithIds.put(R.id.pg_loadingData, 15);
    }
    private final android.widget.LinearLayout mboundView0;

    public FiltersBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange never observing anything. The slot
        // indices below follow FiltersBinding's parameter order, not the numbering in the static
        // map.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[15]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then tags the root with this binding so the
        // binding can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, since there are no variables to track individually;
                // requestRebind runs after the lock is released.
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
        // Reading and clearing under the same lock means an invalidateAll arriving afterwards sets
        // the flag anew and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
