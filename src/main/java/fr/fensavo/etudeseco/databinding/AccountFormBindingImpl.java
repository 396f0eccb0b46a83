/*
 * Binds the sign-up form in both directions. Values from the SignUpFormState view model are pushed
 * into the inputs, gender spinner and consent check box, and user edits in those views are written
 * back to the model. The constructor maps the inflated views, builds the spinner's click callback
 * and requests a full pass. setViewModel and onFieldChange record changed properties as bits in
 * mDirtyFlags, and executeBindings takes and clears those bits to refresh only the affected views.
 * The inverse listeners and handleItemClick form the return path: each reads mViewModel when the
 * event happens and does nothing while it is null.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.binding.callback.ItemClickAdapter;

/**
 * Implements ItemClickHandler because the ItemClickAdapter built in the constructor receives this
 * binding as its handler, and spinner clicks end up in handleItemClick.
 */
public class AccountFormBindingImpl extends AccountFormBinding implements ItemClickAdapter.ItemClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array filled by mapBindings. Slots 8 to 17 are views found
     * by id. Slots 0 to 7 are the root and the seven views that carry binding expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_gender, 8);
        sViewsWithIds.put(R.id.layout_firstname, 9);
        sViewsWithIds.put(R.id.layout_lastname, 10);
        sViewsWithIds.put(R.id.layout_email, 11);
        sViewsWithIds.put(R.id.layout_password, 12);
        sViewsWithIds.put(R.id.layout_password_confirm, 13);
        sViewsWithIds.put(R.id.txt_mention1, 14);
        sViewsWithIds.put(R.id.tv_rgpd, 15);
        sViewsWithIds.put(R.id.btn_confirm, 16);
        sViewsWithIds.put(R.id.pb_loading, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Built once in the constructor with source id 1 and attached to the spinner only during the
     * full pass (bit 0x200). It therefore stays in place when the view model is replaced.
     */
    @NonNull
    private final android.widget.AdapterView.OnItemClickListener mCallback1;
    /**
     * Return path for the consent check box: each toggle copies the box's current checked state
     * into the model. It is attached in the full pass of executeBindings.
     */
    private InverseBindingListener termsChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean rgpdAccepted = rgpdCheckBox.isChecked();
            fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState viewModel = mViewModel;

            // mViewModel is read when the event fires, not captured earlier. A toggle made before
            // any model is set, or after it is cleared, is dropped instead of failing.
            if ((null) != viewModel) { // viewModel != null
                viewModel.setRgpdAccepted(rgpdAccepted);
            }

        }
    };
    /**
     * Same pattern for the email input: its current text, read as a String, goes to setEmail. The
     * four text listeners below differ only in the input they read and the setter they call.
     */
    private InverseBindingListener emailChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState viewModel = mViewModel;

            if ((null) != viewModel) { // viewModel != null
                viewModel.setEmail(emailValue);
            }

        }
    };
    private InverseBindingListener firstNameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String firstNameValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameInput);
            fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState viewModel = mViewModel;

            if ((null) != viewModel) { // viewModel != null
                viewModel.setFirstName(firstNameValue);
            }

        }
    };
    private InverseBindingListener lastNameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String lastNameValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameInput);
            fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState viewModel = mViewModel;

            if ((null) != viewModel) { // viewModel != null
                viewModel.setLastName(lastNameValue);
            }

        }
    };
    private InverseBindingListener passwordChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState viewModel = mViewModel;

            if ((null) != viewModel) { // viewModel != null
                viewModel.setPassword(passwordValue);
            }

        }
    };
    private InverseBindingListener passwordConfirmChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordConfirmValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordConfirmInput);
            fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState viewModel = mViewModel;

            if ((null) != viewModel) { // viewModel != null
                viewModel.setConfirmPassword(passwordConfirmValue);
            }

        }
    };
    public AccountFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 18-slot array. It uses
        // sViewsWithIds for views with ids and layout tags for the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AccountFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observable-slot count because only the view model, in slot 0, is
        // watched. Each cast takes a fixed slot that must agree with sViewsWithIds and the
        // layout's tags. For example, slot 16 is btn_confirm and becomes confirmButton.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[16]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[7]
            , (fr.fensavo.etudeseco.ui.common.widget.CustomTextInputLayout) bindings[11]
            , (fr.fensavo.etudeseco.ui.common.widget.CustomTextInputLayout) bindings[9]
            , (fr.fensavo.etudeseco.ui.common.widget.CustomTextInputLayout) bindings[8]
            , (fr.fensavo.etudeseco.ui.common.widget.CustomTextInputLayout) bindings[10]
            , (fr.fensavo.etudeseco.ui.common.widget.CustomTextInputLayout) bindings[12]
            , (fr.fensavo.etudeseco.ui.common.widget.CustomTextInputLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[17]
            , (fr.fensavo.etudeseco.ui.common.widget.spinner.CommonAppSpinner) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.support.design.widget.TextInputEditText) bindings[5]
            , (android.support.design.widget.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            );
        // The bound views and the root carried tags only so mapBindings could find them. Clearing
        // the tags here frees them for other uses.
        this.rgpdCheckBox.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genderSpinner.setTag(null);
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordConfirmInput.setTag(null);
        // Stores this binding in the root view's tag, so the library can later find the binding
        // from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickAdapter(this, 1);
        // Sets only bit 0x200. Every read mask includes 0x200, so the first pass reads every
        // property, and only this bit attaches the listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Replaces the pending bits rather than OR-ing into them, because 0x200 alone already
        // covers every view. requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Returns true from any recorded change until executeBindings takes the bits. For example,
        // it is true right after setViewModel sets 0x1.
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
        // Only variable id 10, the same id setViewModel notifies, is accepted. Any other id
        // returns false and changes nothing. A value that is not a SignUpFormState throws
        // ClassCastException at the cast.
        if (10 == variableId) {
            setViewModel((fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState ViewModel) {
        // Ties observable slot 0 to the new model and drops the listener on the previous one, so
        // the new model's property changes reach onFieldChange. With null, nothing is observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every per-property mask, so a model swap re-reads and re-sets all
            // seven values in the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding's variable 10 that the model changed, before the
        // rebind is requested.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other localFieldId is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into a dirty bit, and returning true tells the library a rebind is
     * needed. Example: fieldId 13 sets 0x10. In executeBindings only the 0x211 mask matches that
     * bit, so only the email is re-read and re-set.
     */
    private boolean onChangeViewModel(fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a model swap, so every property is refreshed in one
        // pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // Ids 3 and 8 share bit 0x2, and both refresh only the gender label.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            // The remaining bits map to one value each: 0x4 firstName, 0x8 lastName, 0x10 email,
            // 0x20 password, 0x40 confirmPassword and 0x80 the consent flag. These must stay in
            // step with the masks in executeBindings.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Property ids not used by any view here set no bit and return false, so they cause no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock. A change that arrives during the pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These initial values are what the views receive when the model is null: null text, an
        // unchecked box and gender label 0.
        java.lang.String viewModelFirstName = null;
        boolean viewModelRgpdAccepted = false;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelPassword = null;
        fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState viewModel = mViewModel;
        java.lang.String viewModelConfirmPassword = null;
        int viewModelGenderLabel = 0;

        // 0x3ff covers all ten bits. Each inner mask is one property's bit plus 0x1 (model swap)
        // and 0x200 (full pass). For example, 0x281 = 0x200 + 0x80 + 0x1 for the consent flag.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if (((dirtyFlags & 0x281L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.rgpdAccepted
                        viewModelRgpdAccepted = viewModel.isRgpdAccepted();
                    }
            }
            if (((dirtyFlags & 0x205L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.getFirstName();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.getLastName();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if (((dirtyFlags & 0x203L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getGenderLabel()
                        viewModelGenderLabel = viewModel.getGenderLabel();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
            if (((dirtyFlags & 0x241L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPassword = viewModel.getConfirmPassword();
                    }
            }
        }
        // Runs before the listeners are attached in the first pass, so the initial value is not
        // written back to the model. Later, setChecked leaves the box alone when it already
        // matches, so a value that came from the user's own toggle is not echoed back.
        if ((dirtyFlags & 0x281L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rgpdCheckBox, viewModelRgpdAccepted);
        }
        // Full pass only. It wires the check box and the five inputs to their inverse listeners
        // with no other callbacks, and the spinner to mCallback1.
        if ((dirtyFlags & 0x200L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rgpdCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, termsChangeListener);
            this.genderSpinner.setOnItemClickListener(mCallback1);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordChangeListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordConfirmInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordConfirmChangeListener);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // The int from getGenderLabel is passed unchanged to the spinner's setText overload
            // that takes an int.
            this.genderSpinner.setText(viewModelGenderLabel);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // The library's setText returns early when the content is unchanged. Text the user
            // just typed, echoed back from the model, therefore does not rewrite the field or fire
            // its watcher again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmail);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, viewModelFirstName);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, viewModelLastName);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordConfirmInput, viewModelConfirmPassword);
        }
    }
    @Override
    public final void handleItemClick(int sourceId , android.widget.AdapterView parent, android.view.View view, int position, long id)  {
        fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState viewModel = mViewModel;

        // With no model set, the click is ignored.
        boolean viewModelNotNull = (null) != viewModel;
        if (viewModelNotNull) {


            viewModel.setGenderCode(position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
