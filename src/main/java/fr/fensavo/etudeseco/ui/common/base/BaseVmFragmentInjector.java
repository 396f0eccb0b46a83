/*
 * Static setters that fill the preferences, view model factory, navigator and tracker fields of
 * BaseVmFragment from outside the class. The factory must be set before onViewCreated creates the
 * view model, and the navigator before subclass code uses it.
 */
package fr.fensavo.etudeseco.ui.common.base;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.ViewDataBinding;

import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import fr.fensavo.etudeseco.utils.navigation.AppNavigator;

public final class BaseVmFragmentInjector<V extends AbstractViewModel, D extends ViewDataBinding> {

  /**
   * setAppUtils assigns the preferences field.
   */
  public static <V extends AbstractViewModel, D extends ViewDataBinding> void setAppUtils(
      BaseVmFragment<V, D> fragment, FormFieldState preferences) {
    fragment.preferences = preferences;
  }

  public static <V extends AbstractViewModel, D extends ViewDataBinding> void setViewModelFactory(
      BaseVmFragment<V, D> fragment, ViewModelProvider.Factory viewModelFactory) {
    fragment.viewModelFactory = viewModelFactory;
  }

  public static <V extends AbstractViewModel, D extends ViewDataBinding> void setNavigator(
      BaseVmFragment<V, D> fragment, AppNavigator navigator) {
    fragment.navigator = navigator;
  }

  /**
   * Assigns the tracker field.
   */
  public static <V extends AbstractViewModel, D extends ViewDataBinding> void setResourceHelper(
      BaseVmFragment<V, D> fragment, AnalyticsTracker tracker) {
    fragment.tracker = tracker;
  }
}
