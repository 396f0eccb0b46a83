/*
 * Produces an AppNavigator by fetching a FragmentRouter from a Provider and passing it to the
 * module's provideFragmentWrapper. In the FragmentModule base, that method wraps the router in a
 * new AppNavigator. provideFragmentNavigator is the only place the module is called.
 */
package fr.fensavo.etudeseco.di.module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.utils.navigation.AppNavigator;
import fr.fensavo.etudeseco.utils.navigation.FragmentRouter;
import javax.inject.Provider;

public final class FragmentNavigatorFactory<T extends Fragment> implements Factory {
  private FragmentModule<T> module;

  private Provider<FragmentRouter> provider;

  public FragmentNavigatorFactory(FragmentModule<T> module, Provider<FragmentRouter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return getFragmentWrapper();
  }

  public AppNavigator getFragmentWrapper() {

    return provideFragmentWrapper(module,provider);
  }

  public static <T extends Fragment> AppNavigator provideFragmentWrapper(FragmentModule<T> module,
      Provider<FragmentRouter> provider) {

    return provideFragmentNavigator(module, provider.get());
  }

  /**
   * If the module returns null, Preconditions.checkNotNull throws NullPointerException with this
   * message.
   */
  public static <T extends Fragment> AppNavigator provideFragmentNavigator(FragmentModule<T> instance,
      FragmentRouter fragmentRouter) {

    return Preconditions.checkNotNull(instance.provideFragmentWrapper(fragmentRouter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
