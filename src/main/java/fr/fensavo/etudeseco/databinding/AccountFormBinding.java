/*
 * Holds the views of the sign-up form and the SignUpFormState that feeds them. A subclass finds
 * each view in the inflated layout and passes it to the protected constructor, which only stores
 * it. Callers then supply state through setViewModel and read it back through getViewModel.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.fensavo.etudeseco.ui.common.widget.CustomTextInputLayout;
import fr.fensavo.etudeseco.ui.common.widget.spinner.CommonAppSpinner;
import fr.fensavo.etudeseco.ui.feature.account.form.SignUpFormState;

/**
 * Abstract because setViewModel must be written by a subclass. Only the subclass knows how to
 * observe the model and schedule refreshes of these views.
 */
public abstract class AccountFormBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final AppCompatCheckBox rgpdCheckBox;
    @NonNull
    public final CustomTextInputLayout emailLayout;
    @NonNull
    public final CustomTextInputLayout firstNameLayout;
    @NonNull
    public final CustomTextInputLayout genderLayout;
    @NonNull
    public final CustomTextInputLayout lastNameLayout;
    @NonNull
    public final CustomTextInputLayout passwordLayout;
    @NonNull
    public final CustomTextInputLayout passwordConfirmLayout;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final CommonAppSpinner genderSpinner;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextInputEditText passwordConfirmInput;
    @NonNull
    public final TextView rgpdText;
    @NonNull
    public final TextView mentionText;
    @Bindable
    protected SignUpFormState mViewModel;

    /**
     * Parameters are positional, and many share a type: six CustomTextInputLayouts and five
     * TextInputEditTexts. Swapping two of the same type still compiles but stores the wrong view
     * in each field, so callers must follow this order exactly.
     */
    protected AccountFormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button confirmButton
        , AppCompatCheckBox rgpdCheckBox
        , CustomTextInputLayout emailLayout
        , CustomTextInputLayout firstNameLayout
        , CustomTextInputLayout genderLayout
        , CustomTextInputLayout lastNameLayout
        , CustomTextInputLayout passwordLayout
        , CustomTextInputLayout passwordConfirmLayout
        , ProgressBar loadingProgress
        , CommonAppSpinner genderSpinner
        , TextInputEditText emailInput
        , TextInputEditText firstNameInput
        , TextInputEditText lastNameInput
        , TextInputEditText passwordInput
        , TextInputEditText passwordConfirmInput
        , TextView rgpdText
        , TextView mentionText
    ) {
        // localFieldCount goes to ViewDataBinding, which reserves that many slots for observed
        // objects before the views are stored.
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.rgpdCheckBox = rgpdCheckBox;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.genderLayout = genderLayout;
        this.lastNameLayout = lastNameLayout;
        this.passwordLayout = passwordLayout;
        this.passwordConfirmLayout = passwordConfirmLayout;
        this.loadingProgress = loadingProgress;
        this.genderSpinner = genderSpinner;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.passwordInput = passwordInput;
        this.passwordConfirmInput = passwordConfirmInput;
        this.rgpdText = rgpdText;
        this.mentionText = mentionText;
    }

    /**
     * Accepts null. In AccountFormBindingImpl a null model makes the next binding pass push
     * default values (null text, unchecked box, label 0) into the views.
     */
    public abstract void setViewModel(@Nullable SignUpFormState viewModel);

    @Nullable
    public SignUpFormState getViewModel() {
        return mViewModel;
    }
}
