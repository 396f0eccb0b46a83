package dagger.android;

import java.util.Map;

import javax.inject.Provider;

/** Creates a {@link DispatchingAndroidInjector} from the map of injector factories. */
public final class c<T> implements dagger.internal.Factory {
  private Provider<Map<Class<? extends T>,Provider<AndroidInjector.Factory<? extends T>>>> a;

  public c(Provider<Map<Class<? extends T>,Provider<AndroidInjector.Factory<? extends T>>>> a) {
    this.a = a;
  }

  @Override
  public Object get() {
    // Returns a new DispatchingAndroidInjector on every call; nothing is cached.
    return a();
  }

  public DispatchingAndroidInjector<T> a() {
    return a(a);
  }

  public static <T> DispatchingAndroidInjector<T> a(
      Provider<Map<Class<? extends T>,Provider<AndroidInjector.Factory<? extends T>>>> injectorsProvider) {
    // The map is read once here; later changes to the provider are not seen by this injector.
    return new DispatchingAndroidInjector<T>(injectorsProvider.get());
  }

  public static <T> DispatchingAndroidInjector<T> a(
      Map<Class<? extends T>,Provider<AndroidInjector.Factory<? extends T>>> injectors) {
    return new DispatchingAndroidInjector<T>(injectors);
  }
}
