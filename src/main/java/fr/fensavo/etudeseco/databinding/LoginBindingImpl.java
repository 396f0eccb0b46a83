/*
 * Two-way binding for the sign-in screen. It pushes the SignInFormState's email and password into
 * the two inputs and copies the user's edits back. The constructor maps the inflated views into
 * the order the base constructor expects and requests a full pass. setViewModel and onFieldChange
 * set bits in mDirtyFlags, and executeBindings takes and clears them to refresh only what changed.
 * The two inverse listeners, attached in the full pass, write each edit to whichever model is set
 * at that moment.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fr.fensavo.etudeseco.R;

/**
 * Binding for the sign-in layout; it extends PasswordResetBinding.
 */
public class LoginBindingImpl extends PasswordResetBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 8 are views found by id. Slot 0 is the root, and slots 1 and 2 are the email and
     * password inputs, found by their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_login, 3);
        sViewsWithIds.put(R.id.layout_password, 4);
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.btn_sign_up, 6);
        sViewsWithIds.put(R.id.btn_recovery, 7);
        sViewsWithIds.put(R.id.pb_loading, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Reads emailInput as a String and passes it to setEmail. With no model set, the edit is
     * dropped.
     */
    private InverseBindingListener loginChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            fr.fensavo.etudeseco.ui.feature.account.form.SignInFormState viewModel = mViewModel;

            if ((null) != viewModel) { // viewModel != null
                viewModel.setEmail(emailValue);
            }

        }
    };
    private InverseBindingListener passwordChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            fr.fensavo.etudeseco.ui.feature.account.form.SignInFormState viewModel = mViewModel;

            if ((null) != viewModel) { // viewModel != null
                viewModel.setPassword(passwordValue);
            }

        }
    };
    public LoginBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the two bound inputs and the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the model. Slots 5, 7 and 6 supply btn_confirm, btn_recovery
        // and btn_sign_up in that order, and together with the layouts, progress bar and inputs
        // they must match the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.support.design.widget.TextInputLayout) bindings[3]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // Starts from bit 0x8, which every read mask includes. The first pass therefore fills both
        // inputs and attaches both watchers.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10, the view model, is accepted. A value of another class throws
        // ClassCastException at the cast.
        if (10 == variableId) {
            setViewModel((fr.fensavo.etudeseco.ui.feature.account.form.SignInFormState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.fensavo.etudeseco.ui.feature.account.form.SignInFormState ViewModel) {
        // Moves observable slot 0 to the new model so its property changes reach onFieldChange.
        // Bit 0x1 then makes both fields re-read in the next pass.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((fr.fensavo.etudeseco.ui.feature.account.form.SignInFormState) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model (0x1), 13 the email (0x2) and 9 the password (0x4).
     * Example: a password change sets 0x4, which only mask 0xd = 0x8 + 0x4 + 0x1 matches, so only
     * passwordInput is re-set.
     */
    private boolean onChangeViewModel(fr.fensavo.etudeseco.ui.feature.account.form.SignInFormState ViewModel, int fieldId) {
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
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id sets nothing and reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means changes arriving mid-pass schedule
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelEmail = null;
        fr.fensavo.etudeseco.ui.feature.account.form.SignInFormState viewModel = mViewModel;

        // 0xf covers all four bits. 0xb (0x8 + 0x2 + 0x1) selects the email, and 0xd selects the
        // password.
        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xbL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if (((dirtyFlags & 0xdL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // On the first pass the email is filled before any watcher exists. The password is
            // filled after its watcher is attached, so a non-empty initial password passes through
            // passwordChangeListener to setPassword.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        // Full pass only: attaches each input's inverse listener, with no before, on or after text
        // callbacks.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordChangeListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
