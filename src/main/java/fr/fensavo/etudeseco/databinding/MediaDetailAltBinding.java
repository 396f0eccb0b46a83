package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import fr.fensavo.etudeseco.R;

/**
 * Binding of layout-land/activity_publication: header, image, texts, web body and speed dial.
 */
public class MediaDetailAltBinding extends WebContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot in the bindings array; the constructor casts by these slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.progress_top, 3);
        sViewsWithIds.put(R.id.scroll_content, 4);
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.image_media, 6);
        sViewsWithIds.put(R.id.image_play, 7);
        sViewsWithIds.put(R.id.tv_subtitle, 8);
        sViewsWithIds.put(R.id.tv_body, 9);
        sViewsWithIds.put(R.id.web_content, 10);
        sViewsWithIds.put(R.id.layout_footer, 11);
        sViewsWithIds.put(R.id.layout_buttons, 12);
        sViewsWithIds.put(R.id.progress_bottom, 13);
        sViewsWithIds.put(R.id.speed_dial, 14);
    }
    private final android.widget.FrameLayout mboundView0;

    public MediaDetailAltBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MediaDetailAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.ScrollView) bindings[4]
            , (com.leinardi.android.speeddial.SpeedDialView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.webkit.WebView) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Id 1 (BR publicationIndex) is the layout's publication variable, as in MainBinding.
        if (1 == variableId) {
            setViewModel((fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(fr.fensavo.etudeseco.data.local.model.realm.PublicationEntity ViewModel) {
        // Stored only: no view reads the publication through the binding.
        this.mViewModel = ViewModel;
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}
