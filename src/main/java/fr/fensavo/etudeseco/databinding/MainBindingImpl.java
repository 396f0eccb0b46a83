/*
 * Resolves the main layout's nine views into the MainBinding fields: mapBindings fills a slot
 * array from the root and the id table, and the private constructor casts each slot to its view
 * type. Variable id 1 is accepted as a PublicationEntity and kept in the inherited view-model
 * field. One long of dirty bits, read and written under the instance lock, is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which writes to no
 * view.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;

public class MainBindingImpl extends MainBinding {

    /**
     * Null because no binding layout is included, so mapBindings fills only the root slot and the
     * id slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_appbar_top, 1);
        sViewsWithIds.put(R.id.toolbar_shared, 2);
        sViewsWithIds.put(R.id.container_fragment, 3);
        sViewsWithIds.put(R.id.view_bottom_nav, 4);
        sViewsWithIds.put(R.id.network_banner, 5);
        sViewsWithIds.put(R.id.view_drawer_nav, 6);
        sViewsWithIds.put(R.id.tv_version, 7);
        sViewsWithIds.put(R.id.icon_drawer_brand, 8);
    }

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the highest id slot is 8, and slot 0 is the DrawerLayout root, which the id
        // table does not list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (fr.fensavo.etudeseco.ui.common.widget.CenteredToolbar) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.support.design.widget.BottomNavigationView) bindings[4]
            , (android.support.design.widget.NavigationView) bindings[6]
            );
        // The root's tag is cleared, and setRootTag then stores this binding on the root view so
        // it can be looked up from that view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 (value 2) is set, replacing the all-ones start value;
                // hasPendingBindings reports true for any nonzero value.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false, which tells the caller this layout has no such variable. A
        // value that is not a PublicationEntity makes the cast throw.
        if (1 == variableId) {
            setViewModel((PublicationEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PublicationEntity ViewModel) {
        // The value, null included, is only stored. No dirty bit is set and no rebind is requested
        // by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen under the same lock as invalidateAll, so a request made
        // after the clear sets a fresh bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
