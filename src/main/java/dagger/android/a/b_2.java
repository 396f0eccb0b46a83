package dagger.android.a;

import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Supplies the injector used for Fragments from the support library.
 */
public interface b_2 {
  /** Returns a {@link AndroidInjector} of {@link Fragment}s. */
  AndroidInjector<Fragment> j_();
}
