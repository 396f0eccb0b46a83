/*
 * Binds activity_settings to a LanguageViewModel in both directions. setViewModel registers the
 * model in observable slot 0, so its change notifications reach onFieldChange, which turns each
 * field id into a dirty bit. executeBindings then pushes only the dirtied values to the spinner
 * and the check box. In the other direction, the check box listener writes its state through
 * setAutoLocale, and a spinner row click calls selectLocale with the row position. The listeners
 * are installed only on a rebind that carries bit 0x8, which invalidateAll sets and the
 * constructor calls.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.binding.callback.ItemClickAdapter;
import fr.fensavo.etudeseco.ui.feature.main.language.LanguageViewModel;

/**
 * Binding of activity_settings. The spinner shows the view model's locale label (BR localeResId,
 * 4) and a picked row selects that locale; the check box shows and sets the push flag (BR push, 6).
 */
public class PushSettingsBinding extends SettingsBaseBinding implements ItemClickAdapter.ItemClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.tv_back, 2);
        sViewsWithIds.put(R.id.spinner_language, 3);
        sViewsWithIds.put(R.id.cb_push, 4);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.AdapterView.OnItemClickListener mCallback1;
    /**
     * Copies the check box state into the view model's push flag when the user toggles it.
     */
    private InverseBindingListener pushChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the state the user just set; when no view model is set, the change is dropped.
            boolean push = checkBox.isChecked();
            LanguageViewModel viewModel = mViewModel;

            if ((null) != viewModel) {
                viewModel.setAutoLocale(push);
            }
        }
    };

    public PushSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root at 0 plus the four ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PushSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the single observable slot that setViewModel fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[4]
            , (fr.fensavo.etudeseco.ui.common.widget.spinner.CommonAppSpinner) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in handleItemClick, which does not branch on it because
        // this is the only item listener.
        mCallback1 = new ItemClickAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 installs the listeners; 0x1 to 0x4 are the view model and its properties.
                mDirtyFlags = 0x8L;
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
        // The settings screen sets its view model through setViewModel; no BR id names it.
        return false;
    }

    @Override
    public void setViewModel(LanguageViewModel ViewModel) {
        // Registering before storing moves the observer to the new model; passing null drops
        // observation of the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both value masks of executeBindings, so the spinner and the check box
            // are refreshed from the new model; the listeners installed earlier stay in place.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot id returns false.
                return onChangeViewModel((LanguageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(LanguageViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as setViewModel and refreshes both views; id 4 dirties only
        // the spinner and id 6 only the check box. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanguageViewModel viewModel = mViewModel;
        int viewModelLocaleLabel = 0;
        boolean viewModelAutoLocale = false;

        // 0xb is 0x8|0x2|0x1. For example, a notification for field 4 sets 0x2, which matches 0xb
        // but not 0xd, so only the spinner label is read and set.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.localeLabel
                    viewModelLocaleLabel = viewModel.getLocaleLabel();
                }
        }
        // 0xd is 0x8|0x4|0x1, the bits that affect the check box.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.autoLocale
                    viewModelAutoLocale = viewModel.isAutoLocale();
                }
        }
        // A null view model leaves the spinner text as it is: 0 is no string resource.
        if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
            this.spinner.setText(viewModelLocaleLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null view model this unchecks the box, because viewModelAutoLocale keeps its
            // default of false.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelAutoLocale);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The null argument adds no extra change callback, so each check change goes only to
            // pushChangeListener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, pushChangeListener);
            this.spinner.setOnItemClickListener(mCallback1);
        }
    }

    @Override
    public final void handleItemClick(int sourceId , android.widget.AdapterView parent, android.view.View view, int position, long id)  {
        LanguageViewModel viewModel = mViewModel;

        if ((null) != viewModel) {
            // The adapter position is passed unchanged; with no view model set, the click does
            // nothing.
            viewModel.selectLocale(position);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
