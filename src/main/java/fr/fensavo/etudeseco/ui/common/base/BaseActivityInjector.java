/*
 * Static setter that fills BaseActivity's package-private fragment injector, which
 * supportFragmentInjector returns.
 */
package fr.fensavo.etudeseco.ui.common.base;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class BaseActivityInjector {

  public static void setInjector(BaseActivity baseActivity,
      DispatchingAndroidInjector<Fragment> injector) {
    baseActivity.injector = injector;
  }
}
