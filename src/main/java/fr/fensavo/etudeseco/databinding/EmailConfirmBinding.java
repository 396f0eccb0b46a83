/*
 * Abstract binding for a layout with a confirm button, an email input and its layout, a loading
 * bar and explanatory text, each kept as a public final view passed in by the subclass
 * constructor. It carries a bindable EmailFormState view model that the subclass binds to the
 * email input.
 */
package fr.fensavo.etudeseco.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.fensavo.etudeseco.ui.common.widget.CustomTextInputLayout;
import fr.fensavo.etudeseco.ui.feature.account.form.EmailFormState;

public abstract class EmailConfirmBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final CustomTextInputLayout emailLayout;

  public final ProgressBar loadingBar;

  public final TextInputEditText emailInput;

  public final TextView explainText;

  /**
   * Read by getViewModel and null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected EmailFormState mViewModel;

  protected EmailConfirmBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, CustomTextInputLayout emailLayout,
      ProgressBar loadingBar, TextInputEditText emailInput, TextView explainText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.emailLayout = emailLayout;
    this.loadingBar = loadingBar;
    this.emailInput = emailInput;
    this.explainText = explainText;
  }

  /**
   * Left to the subclass, which decides how the model is stored, observed and rebound.
   */
  public abstract void setViewModel(EmailFormState viewModel);

  public EmailFormState getViewModel() {
    return mViewModel;
  }
}
