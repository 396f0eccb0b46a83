/*
 * Produces a Navigator for an activity of type T by fetching the activity from a Provider and
 * passing it to the module's provideActivityContext. In the ActivityModule base, that method wraps
 * the activity in a new ActivityNavigator. Every entry point delegates down to the static overload
 * that takes the activity itself, which is the only place the module is called.
 */
package fr.fensavo.etudeseco.di.module;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.fensavo.etudeseco.utils.navigation.Navigator;
import javax.inject.Provider;

public final class ActivityContextFactory<T extends AppCompatActivity> implements Factory {
  private ActivityModule<T> module;

  private Provider<T> provider;

  public ActivityContextFactory(ActivityModule<T> module, Provider<T> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Object get() {
    return getActivityContext();
  }

  public Navigator getActivityContext() {
    return provideActivityContext(module,provider);
  }

  public static <T extends AppCompatActivity> Navigator provideActivityContext(ActivityModule<T> module,
      Provider<T> provider) {
    return provideActivityContext(module, provider.get());
  }

  public static <T extends AppCompatActivity> Navigator provideActivityContext(ActivityModule<T> instance, T activity) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideActivityContext(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
