/*
 * Wraps an inflated holder_thumbnail_default tree: mapBindings collects the root and the five
 * views with ids. Because the class extends ViewDataBinding directly, the constructor stores those
 * views in its own public fields instead of passing them to a base binding. With no layout
 * variables, a rebind only clears the pending flag.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import fr.fensavo.etudeseco.R;

/**
 * Binding of holder_thumbnail_default (the list binds it through SearchViewHolder and ButterKnife).
 */
public class VideoItemBindingImpl extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot in the bindings array; the constructor casts by these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The root is slot 0, so these ids start at 1; each number is the index the constructor
        // reads for the matching field, for example tv_title at 4 becomes tvTitle.
        sViewsWithIds.put(R.id.view_foreground, 1);
        sViewsWithIds.put(R.id.image_video, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
    }
    public final android.support.constraint.ConstraintLayout viewForeground;
    public final android.widget.ImageView imageVideo;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvDesc;
    private final android.widget.FrameLayout mboundView0;

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.viewForeground = (android.support.constraint.ConstraintLayout) bindings[1];
        this.imageVideo = (android.widget.ImageView) bindings[2];
        this.tvDate = (android.widget.TextView) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvDesc = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it; setRootTag then ties the root
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initializer, which runs right after
                // the super call. Any nonzero value keeps hasPendingBindings true.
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
        // Returns true for any id without storing the value.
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
            // Reset under the same lock that invalidateAll writes under, so no flag set in between
            // is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
