package fr.fensavo.etudeseco.ui.common.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.utils.helper.KeyboardHelper;
import fr.fensavo.etudeseco.utils.helper.LocaleManager;

/**
 * Base activity that performs Dagger injection, applies the stored locale and locks phones to
 * portrait.
 */
public abstract class BaseActivity extends android.support.v7.app.b_2
    implements dagger.android.a.b_2 {

  DispatchingAndroidInjector<Fragment> injector;

  @Override
  public dagger.android.b_2<Fragment> j_() {
    return injector;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection must happen before super.onCreate so fields are set when fragments are restored.
    dagger.android.a_2.a(this);
    super.onCreate(savedInstanceState);
    if (!getResources().getBoolean(R.bool.is_tablet)) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleManager.applyStoredLocale(newBase));
  }

  @Override
  protected void onResume() {
    super.onResume();
    KeyboardHelper.hideKeyboardFromActivity(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    KeyboardHelper.hideKeyboardFromActivity(this);
  }

  @Override
  public void onBackPressed() {
    // On tablets back presses are ignored here; subclasses decide via isTablet.
    if (!isTablet()) {
      super.onBackPressed();
    }
  }

  public abstract boolean isTablet();
}
