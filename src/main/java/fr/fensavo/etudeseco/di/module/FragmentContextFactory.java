/*
 * Produces a FragmentRouter for a fragment of type T by fetching the fragment from a Provider and
 * passing it to the module's provideFragmentContext. In the FragmentModule base, that method wraps
 * the fragment in a new FragmentNavigator. Every entry point delegates down to the static overload
 * that takes the fragment itself.
 */
package fr.fensavo.etudeseco.di.module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.utils.navigation.FragmentRouter;
import javax.inject.Provider;

public final class FragmentContextFactory<T extends Fragment> implements Factory {
  private FragmentModule<T> module;

  private Provider<T> provider;

  public FragmentContextFactory(FragmentModule<T> module, Provider<T> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Because Factory is raw, the result is typed Object; getFragmentContext returns it as a
   * FragmentRouter.
   */
  @Override
  public Object get() {
    return getFragmentContext();
  }

  public FragmentRouter getFragmentContext() {
    return provideFragmentContext(module,provider);
  }

  public static <T extends Fragment> FragmentRouter provideFragmentContext(FragmentModule<T> module,
      Provider<T> provider) {
    return provideFragmentContext(module, provider.get());
  }

  public static <T extends Fragment> FragmentRouter provideFragmentContext(FragmentModule<T> instance,
      T fragment) {
    return Preconditions.checkNotNull(instance.provideFragmentContext(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
