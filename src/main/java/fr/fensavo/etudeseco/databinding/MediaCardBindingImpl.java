/*
 * Resolves a card layout's eleven id'd views into public final fields and keeps a one-bit dirty
 * state. Callers work on the views through those fields, since no variable is bound. mapBindings
 * fills a twelve-slot array, and the constructor casts slots 1 to 11 to their fields and slot 0 to
 * the ConstraintLayout root. It then tags the root with this binding and schedules a first pass,
 * and executeBindings later clears the flags without writing to any view.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import fr.fensavo.etudeseco.R;

/**
 * Binding of holder_publication (the list binds it through PublicationViewHolder and ButterKnife).
 */
public class MediaCardBindingImpl extends ViewDataBinding {

    /**
     * Null because no binding layout is included, so mapBindings fills only the root slot and the
     * id slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot in the bindings array; the constructor casts by these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_media, 1);
        sViewsWithIds.put(R.id.image_play, 2);
        sViewsWithIds.put(R.id.loader, 3);
        sViewsWithIds.put(R.id.layout_content, 4);
        sViewsWithIds.put(R.id.tv_date, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.tv_save, 8);
        sViewsWithIds.put(R.id.tv_unsave, 9);
        sViewsWithIds.put(R.id.tv_pdf, 10);
        sViewsWithIds.put(R.id.tv_share, 11);
    }
    /**
     * Each field is the view at the slot its id got in the table; for example, tvTitle reads slot
     * 6 for tv_title. The declared types must match the layout, or the constructor's cast throws.
     */
    public final android.widget.ImageView imageMedia;
    public final android.widget.ImageButton imagePlay;
    public final android.widget.ProgressBar loader;
    public final android.widget.LinearLayout layoutContent;
    public final android.widget.TextView tvDate;
    public final android.widget.TextView tvTitle;
    public final fr.fensavo.etudeseco.ui.common.widget.JustifiedTextView tvDesc;
    public final android.widget.TextView tvSave;
    public final android.widget.TextView tvUnsave;
    public final android.widget.TextView tvPdf;
    public final android.widget.TextView tvShare;
    private final android.support.constraint.ConstraintLayout mboundView0;

    public MediaCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at 0 and ids 1 to 11. A new id needs both a table entry and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MediaCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observable, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            );
        this.imageMedia = (android.widget.ImageView) bindings[1];
        this.imagePlay = (android.widget.ImageButton) bindings[2];
        this.loader = (android.widget.ProgressBar) bindings[3];
        this.layoutContent = (android.widget.LinearLayout) bindings[4];
        this.tvDate = (android.widget.TextView) bindings[5];
        this.tvTitle = (android.widget.TextView) bindings[6];
        this.tvDesc = (fr.fensavo.etudeseco.ui.common.widget.JustifiedTextView) bindings[7];
        this.tvSave = (android.widget.TextView) bindings[8];
        this.tvUnsave = (android.widget.TextView) bindings[9];
        this.tvPdf = (android.widget.TextView) bindings[10];
        this.tvShare = (android.widget.TextView) bindings[11];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on the root so it can
        // be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. It replaces the all-ones start value, so
                // hasPendingBindings is true until executeBindings runs.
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
        // Reading and clearing take the same lock as invalidateAll, so they cannot interleave with
        // it and a request made after the clear keeps its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
