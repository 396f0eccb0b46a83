/*
 * Generic base activity that inflates a data-binding layout, gets its view model of type V from
 * the injected factory, and calls init with the intent extras. It passes loading states to
 * handleLoadingState and shows errors as a dialog one second after the last one arrives.
 * Subclasses supply the layout id and initViews; the selection and action callbacks throw unless
 * overridden.
 */
package fr.fensavo.etudeseco.ui.common.base;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;

import java.lang.reflect.ParameterizedType;

import timber.log.Timber;

import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;
import fr.fensavo.etudeseco.ui.common.listener.SelectionListener;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.DialogHelper;
import fr.fensavo.etudeseco.utils.helper.LocaleManager;
import fr.fensavo.etudeseco.utils.navigation.AppNavigator;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

public abstract class BaseVmActivity<V extends AbstractViewModel, D extends ViewDataBinding>
    extends BaseActivity implements CommonCallback, SelectionListener {

  public FormFieldState preferences;
  /**
   * Package-private and set through BaseVmActivityInjector; it must be set before onCreate runs.
   */
  ViewModelProvider.Factory viewModelFactory;
  public AppNavigator navigator;
  protected D binding;
  protected V viewModel;
  private Handler handler = new Handler();
  private Runnable pendingError;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, getLayoutId());
    // V is read from the first type argument of the direct superclass, so a subclass must extend
    // BaseVmActivity directly with concrete types; class XActivity extends
    // BaseVmActivity<XViewModel, XBinding> yields XViewModel.
    Class<V> cls = (Class<V>) ((ParameterizedType) getClass().getGenericSuperclass())
        .getActualTypeArguments()[0];
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(cls);
    // Extras are null when the intent carries none; setup gets them only on the first init of the
    // view model.
    viewModel.init(getIntent().getExtras());
    viewModel.getLoadingStates().observe(this, resource -> handleLoadingState(resource));
    viewModel.getErrors().observe(this, this::showErrorDelayed);

    initViews();
  }

  protected abstract int getLayoutId();

  protected abstract void initViews();

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleManager.applyStoredLocale(newBase));
  }

  @Override
  public void onSelect(int index) {
    Timber.e("You must override this method in child activity to use it properly");
    throw new UnsupportedOperationException(
        "You must override this method in child activity to use it properly");
  }

  @Override
  public void onAction(int code, long entityId, String action, Boolean checked,
      String... params) {
    Timber.e("You must override this method in child fragment to use it properly");
    throw new UnsupportedOperationException(
        "You must override this method in child fragment to use it properly");
  }

  @Override
  public Context getContext() {
    return this;
  }

  protected void handleLoadingState(StatusResource status) {
    Timber.d("%s : handleLoadingState: %s", "AbstractVMActivity", status);
  }

  protected void showErrorDelayed(StatusResource status) {
    // Each new error cancels the one still waiting, so a burst shows only the last: errors at 0 ms
    // and 400 ms show only the second, at 1400 ms.
    handler.removeCallbacks(pendingError);
    pendingError = () -> showErrorMessage(status);
    handler.postDelayed(pendingError, 1000);
  }

  @Override
  protected void onDestroy() {
    // A pending error dialog is dropped with the activity.
    handler.removeCallbacks(pendingError);
    super.onDestroy();
  }

  private void showErrorMessage(StatusResource status) {
    if (status != null && status.isConsumed()) {
      DialogHelper.showMessage(this, status.getMessageResId());
    }
  }

  public void showFragment(String fragmentTag) {
    navigator.navigateToFragment(fragmentTag);
  }

  public boolean goBack() {
    // Returns true when the navigator popped its back stack; otherwise the activity is finished
    // and false is returned.
    if (!navigator.popBackStack()) {
      navigator.finish();
      return false;
    }

    return true;
  }

}
