/*
 * Generic base fragment that inflates its data-binding layout and, once the view exists, gets a
 * view model of type V scoped to the host activity and calls init with the fragment arguments. The
 * host must be a BaseActivity that implements SelectionListener, which is held as listener from
 * onAttach to onDetach. Loading states are observed for the lifetime of the view, and keyboard
 * handling matches the activity's.
 */
package fr.fensavo.etudeseco.ui.common.base;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;

import timber.log.Timber;

import fr.fensavo.etudeseco.inject.Injectable;
import fr.fensavo.etudeseco.ui.common.listener.CommonCallback;
import fr.fensavo.etudeseco.ui.common.listener.SelectionListener;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.helper.AnalyticsTracker;
import fr.fensavo.etudeseco.utils.helper.KeyboardHelper;
import fr.fensavo.etudeseco.utils.navigation.AppNavigator;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

public abstract class BaseVmFragment<V extends AbstractViewModel, D extends ViewDataBinding>
    extends Fragment implements Injectable, CommonCallback {

  protected AnalyticsTracker tracker;
  public FormFieldState preferences;
  protected ViewModelProvider.Factory viewModelFactory;
  protected AppNavigator navigator;
  protected V viewModel;

  protected D binding;
  protected SelectionListener listener;

  // Inflates the fragment layout through data binding
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return binding.getRoot();
  }

  // Creates the view model once the view exists
  @Override
  public void onViewCreated(View view, Bundle savedInstance) {
    super.onViewCreated(view, savedInstance);
    // Uses the same reflection as BaseVmActivity, so a subclass must extend BaseVmFragment
    // directly with concrete type arguments.
    Class<V> cls = (Class<V>) ((ParameterizedType) getClass().getGenericSuperclass())
        .getActualTypeArguments()[0];
    viewModel = createViewModel(cls);
    // init runs on every view creation, for example on return from the back stack; the setup
    // inside it still runs only once per view model.
    viewModel.init(getArguments());
    // The view lifecycle owner removes this observer when the view is destroyed, so recreated
    // views do not add duplicate observers.
    viewModel.getLoadingStates().observe(getViewLifecycleOwner(), this::handleLoadingState);
    initViews();
    KeyboardHelper.attachHideOnTouch(getActivity(), getView());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (!(getActivity() instanceof BaseActivity)) {
      throw new IllegalStateException("All fragment's container must extend BaseActivity");
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof SelectionListener) {
      listener = (SelectionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement CommonFragmentListener");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    KeyboardHelper.hideKeyboardFromActivity(getActivity());
  }

  @Override
  public void onPause() {
    super.onPause();
    KeyboardHelper.hideKeyboardFromActivity(getActivity());
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  protected abstract void initViews();

  @Override
  public void onAction(int code, long entityId, String action, Boolean checked,
      String... params) {
    Timber.e("You must override this method in child fragment to use it properly");
    throw new UnsupportedOperationException(
        "You must override this method in child fragment to use it properly");
  }

  protected abstract int getLayoutId();

  protected void handleLoadingState(StatusResource status) {
    Timber.d("%s : handleLoadingState: %s", "AbstractVMActivity", status);
  }

  protected V createViewModel(Class<V> cls) {
    // Scoped to the activity, so the activity and its fragments share one instance when they ask
    // for the same class; override to use a different scope.
    return ViewModelProviders.of(getActivity(), viewModelFactory).get(cls);
  }
}
