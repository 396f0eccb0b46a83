/*
 * Two-way binds the email text of an EmailFormState to the email input. A dirty bit mask, read and
 * written under the instance lock, drives rebinding: 0x1 when the model is replaced or reports
 * field 0, 0x2 when it reports field 13, and 0x4 on a full invalidation. executeBindings copies
 * getEmail into the input for any bit, and attaches the inverse listener only for 0x4; that
 * listener then sends typed text to setEmail.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import fr.fensavo.etudeseco.R;

public class EmailConfirmBindingImpl extends EmailConfirmBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 2–5. Slot 0 is the root, and slot 1, the email input, has no entry
     * and is picked up by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_explain, 2);
        sViewsWithIds.put(R.id.layout_email, 3);
        sViewsWithIds.put(R.id.btn_confirm, 4);
        sViewsWithIds.put(R.id.pb_loading, 5);
    }
    private final android.support.constraint.ConstraintLayout mboundView0;
    // Pushes the text typed in the email field back to the view model
    private InverseBindingListener emailInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            fr.fensavo.etudeseco.ui.feature.account.form.EmailFormState viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setEmail(callbackArg_0);
            }
        }
    };
    /**
     * Initialized before the constructor body runs, so the mask is all ones until invalidateAll
     * narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public EmailConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EmailConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing the view model. The casts follow the
        // parent's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (fr.fensavo.etudeseco.ui.common.widget.CustomTextInputLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.emailInput.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only id 10, the id notified in setViewModel, is accepted; any other id returns false.
        if (10 == variableId) {
            setViewModel((fr.fensavo.etudeseco.ui.feature.account.form.EmailFormState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(fr.fensavo.etudeseco.ui.feature.account.form.EmailFormState viewModel) {
        // Moves observation slot 0 from the old model to the new one, so the new model's changes
        // reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((fr.fensavo.etudeseco.ui.feature.account.form.EmailFormState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(fr.fensavo.etudeseco.ui.feature.account.form.EmailFormState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets a new
            // bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmail = null;
        fr.fensavo.etudeseco.ui.feature.account.form.EmailFormState viewModel = mViewModel;

        // Example: after setViewModel the mask is 0x1. 0x1 & 0x7 is nonzero, so the text is set,
        // and 0x1 & 0x4 is zero, so the listener is not attached again. A null model sets the text
        // to null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
        }
    }
}
