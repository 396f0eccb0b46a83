/*
 * Abstract binding for a form with email and password inputs and their layouts, three buttons and
 * a loading bar, carrying a bindable SignInFormState view model. Subclasses supply every view
 * through the constructor and implement setViewModel. getViewModel returns whatever a subclass
 * last stored, and null before that.
 */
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
 * Base binding for the sign-in form; its view model type is SignInFormState.
 */
public abstract class PasswordResetBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final ProgressBar loadingBar;

  public final TextInputEditText emailInput;

  public final TextInputEditText passwordInput;

  @Bindable
  protected SignInFormState mViewModel;

  protected PasswordResetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button primaryButton, Button secondaryButton, Button tertiaryButton,
      TextInputLayout emailLayout, TextInputLayout passwordLayout, ProgressBar loadingBar,
      TextInputEditText emailInput, TextInputEditText passwordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.loadingBar = loadingBar;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
  }

  /**
   * Left to the subclass, which decides how the model is stored, observed and rebound.
   */
  public abstract void setViewModel(SignInFormState viewModel);

  public SignInFormState getViewModel() {
    return mViewModel;
  }
}
