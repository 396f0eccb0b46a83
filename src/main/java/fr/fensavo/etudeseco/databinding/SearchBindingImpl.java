/*
 * Builds a SearchBinding from a constraint-layout root by mapping twelve ids to slots 1–12 and
 * handing the views to the parent constructor. No variables are bound and nothing is observed, so
 * the dirty mask only records that invalidateAll asked for a pass, and executeBindings does
 * nothing beyond clearing it.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.R;

public class SearchBindingImpl extends SearchBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every child view is found by id; slot 0 is kept for the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_first_display, 1);
        sViewsWithIds.put(R.id.tv_no_content, 2);
        sViewsWithIds.put(R.id.layout_search, 3);
        sViewsWithIds.put(R.id.card_search, 4);
        sViewsWithIds.put(R.id.searchView, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.recycler_search, 7);
        sViewsWithIds.put(R.id.recycler_suggestion, 8);
        sViewsWithIds.put(R.id.recycler_history, 9);
        sViewsWithIds.put(R.id.layout_clear, 10);
        sViewsWithIds.put(R.id.icon_delete, 11);
        sViewsWithIds.put(R.id.pb_loading, 12);
    }
    private final android.support.constraint.ConstraintLayout mboundView0;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: the root plus the twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order: cardSearch gets slot 4, iconDelete 11,
        // layoutClear 10, layoutSearch 3 and loadingBar 12. The recyclers take slot 9 for history,
        // 7 for search and 8 for suggestion.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[10]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.v7.widget.SearchView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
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
     * Declared after the methods but initialized before the constructor body, so it is all ones
     * until invalidateAll sets 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
