package dagger.a;

import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Scoped {@link Provider} implementation. */
public final class b_2<T> implements Provider<T> {
  /**
   * Sentinel meaning "not yet computed"; compared by identity, so a delegate returning null is
   * still cached.
   */
  private static final Object b = new Object();

  /**
   * Volatile so the cleared delegate and cached value are seen by other threads after the locked
   * block.
   */
  private volatile Provider<T> c;
  private volatile Object d = b;

  private b_2(Provider<T> delegate) {
    assert delegate != null;
    this.c = delegate;
  }

  /** Get instance from scoped provider. */
  @Override
  public T get() {
    Object result = d;

    // Double-checked locking: the unlocked read skips the lock once a value is cached.
    if (result == b) {
      synchronized (this) {
        result = d;
        if (result == b) {
          // The delegate may re-enter get() on this provider, which sets d before this line
          // returns.
          result = c.get();
          // Passing the current d lets a re-entrant call's value be checked against this result.
          d = a(d, result);

          /* Null out field, releasing Provider reference */
          c = null;
        }
      }
    }

    @SuppressWarnings("unchecked")
    T typedResult = (T) result;
    return typedResult;
  }

  /**
   * Allow a delegate factory to call {@link #get()} during factory method invocation. If it does,
   * allow it but ensure the firstValue returned is the one that is cached and returned from all
   * future calls.
   */
  public static Object a(Object instance, Object result) {
    // A MemoizedSentinel does not count as a preset instance, so it may be replaced without error.
    boolean factoryPresetAnInstance = (instance != b) && !(instance instanceof MemoizedSentinel);
    // Identity comparison: an equal but distinct object still fails.
    if (factoryPresetAnInstance && instance != result) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively " + "returning different results: "
              + instance + " & " + result + ". "
              + "This is likely due to a circular dependency.");
    }
    return result;
  }

  /** Returns a {@link Provider} that caches the value from the given delegate provider. */
  public static <P extends Provider<T>, T> Provider<T> a(P delegate) {
    Preconditions.checkNotNull(delegate);
    // Wrapping is skipped for a delegate that is already b_2, so caching is never layered twice.
    return (delegate instanceof b_2) ? delegate : new b_2<T>(delegate);
  }
}
