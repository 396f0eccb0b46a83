/*
 * Static setters that fill the preferences, view model factory and navigator fields of
 * BaseVmActivity from outside the class; the factory has to be set before onCreate builds the view
 * model.
 */
package fr.fensavo.etudeseco.ui.common.base;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;

import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.navigation.AppNavigator;

public final class BaseVmActivityInjector<V extends AbstractViewModel, D extends ViewDataBinding> {

  /**
   * setAppUtils assigns the preferences field.
   */
  public static <V extends AbstractViewModel, D extends ViewDataBinding> void setAppUtils(
      BaseVmActivity<V, D> activity, FormFieldState preferences) {
    activity.preferences = preferences;
  }

  public static <V extends AbstractViewModel, D extends ViewDataBinding> void setViewModelFactory(
      BaseVmActivity<V, D> activity, ViewModelProvider.Factory viewModelFactory) {
    activity.viewModelFactory = viewModelFactory;
  }

  /**
   * The navigator must be set before showFragment or goBack is called.
   */
  public static <V extends AbstractViewModel, D extends ViewDataBinding> void setNavigator(
      BaseVmActivity<V, D> activity, AppNavigator navigator) {
    activity.navigator = navigator;
  }
}
