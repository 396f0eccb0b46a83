/*
 * Binds a frame-layout root to FragmentFavoritesBinding, passing it a swipe layout, a recycler,
 * empty-state text, a card with two text views and a loading bar. It declares no variables and
 * observes nothing, so the dirty mask only records that invalidateAll asked for a pass, and
 * executeBindings just clears it.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.R;

public class FavoritesBinding extends FragmentFavoritesBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_swipe, 1);
        sViewsWithIds.put(R.id.tv_no_content, 2);
        sViewsWithIds.put(R.id.recycler_favorite, 3);
        sViewsWithIds.put(R.id.card_logged_out, 4);
        sViewsWithIds.put(R.id.tv_sign_in, 5);
        sViewsWithIds.put(R.id.tv_sign_up, 6);
        sViewsWithIds.put(R.id.pb_loading, 7);
    }
    private final android.widget.FrameLayout mboundView0;

    public FavoritesBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: the first view passed is slot
        // 4, the card, then slot 1, the swipe layout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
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
        // Nothing is bound to views; clearing the mask is what makes hasPendingBindings return
        // false after the pass.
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
