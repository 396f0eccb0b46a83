package fr.fensavo.etudeseco.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import fr.fensavo.etudeseco.ui.feature.account.form.SignInFormState;

/**
 * Base binding for the password reset form; its view model type is SignInFormState.
 */
public abstract class PasswordResetBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final TextInputLayout oldPasswordLayout;

  public final TextInputLayout newPasswordLayout;

  public final ProgressBar loadingBar;

  public final TextInputEditText oldPasswordInput;

  public final TextInputEditText newPasswordInput;

  @Bindable
  protected SignInFormState mViewModel;

  /**
   * Subclasses pass three buttons, two layouts, the loading bar, then the two inputs, in that
   * order.
   */
  protected PasswordResetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button primaryButton, Button secondaryButton, Button tertiaryButton,
      TextInputLayout oldPasswordLayout, TextInputLayout newPasswordLayout, ProgressBar loadingBar,
      TextInputEditText oldPasswordInput, TextInputEditText newPasswordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.oldPasswordLayout = oldPasswordLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.loadingBar = loadingBar;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
  }

  /**
   * Implementations must register the view model for change notifications as well as store it.
   */
  public abstract void setViewModel(SignInFormState viewModel);

  public SignInFormState getViewModel() {
    return mViewModel;
  }
}
