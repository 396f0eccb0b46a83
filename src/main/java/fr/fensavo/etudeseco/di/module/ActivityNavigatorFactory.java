/*
 * Produces an AppNavigator by fetching a Navigator from a Provider and handing it to the module's
 * provideActivityWrapper. In the ActivityModule base, that method wraps the Navigator in a new
 * AppNavigator. get passes through getActivityWrapper and provideActivityWrapper to
 * provideActivityNavigator, which is the only place the module is called.
 */
package fr.fensavo.etudeseco.di.module;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.utils.navigation.AppNavigator;
import fr.fensavo.etudeseco.utils.navigation.Navigator;
import javax.inject.Provider;

public final class ActivityNavigatorFactory<T extends AppCompatActivity> implements Factory {
  private ActivityModule<T> module;

  private Provider<Navigator> provider;

  public ActivityNavigatorFactory(ActivityModule<T> module, Provider<Navigator> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Factory is used as a raw type here, so this returns Object; getActivityWrapper returns the
   * same value typed as AppNavigator.
   */
  @Override
  public Object get() {
    return getActivityWrapper();
  }

  public AppNavigator getActivityWrapper() {
    return provideActivityWrapper(module,provider);
  }

  public static <T extends AppCompatActivity> AppNavigator provideActivityWrapper(ActivityModule<T> module,
      Provider<Navigator> provider) {
    return provideActivityNavigator(module, provider.get());
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with this message.
   */
  public static <T extends AppCompatActivity> AppNavigator provideActivityNavigator(ActivityModule<T> instance, Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideActivityWrapper(navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
