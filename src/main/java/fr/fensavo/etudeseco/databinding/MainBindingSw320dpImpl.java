/*
 * Binds the sw320dp variant of the main layout with the same nine-slot id table as the other
 * variants. mapBindings resolves the views, and the private constructor casts them into the
 * MainBinding fields with the DrawerLayout at slot 0. Variable id 1 takes a PublicationEntity into
 * the inherited view-model field. The dirty bits live in one long under the instance lock:
 * invalidateAll sets them, hasPendingBindings tests them and executeBindings clears them without
 * writing to any view.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity;

public class MainBindingSw320dpImpl extends MainBinding {

    /**
     * Null because the layout includes no other binding layout, so no include slots exist.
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

    public MainBindingSw320dpImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 9 must exceed the highest slot in the table (8); a new id needs both a
        // table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainBindingSw320dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order: slot 3,
        // the FrameLayout, goes first. A type mismatch in the layout throws at the cast.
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
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first scheduled pass sees a fully built
        // binding, and the flags become 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 1 is handled. For any other id the method returns false, and a value of the
        // wrong type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((PublicationEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PublicationEntity ViewModel) {
        // The value, null included, is stored and nothing else happens: no flag is set and no
        // rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the instance lock, so this cannot interleave with invalidateAll
        // and a later request leaves a fresh bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
