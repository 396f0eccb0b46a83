/*
 * Base activity that injects itself through dagger-android, exposes the injector its fragments
 * use, applies the stored locale, locks phones to portrait, hides the keyboard on resume and
 * pause, and lets handleBackPressed handle a back press before the default action.
 */
package fr.fensavo.etudeseco.ui.common.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.utils.helper.KeyboardHelper;
import fr.fensavo.etudeseco.utils.helper.LocaleManager;

public abstract class BaseActivity extends AppCompatActivity
    implements HasSupportFragmentInjector {

  DispatchingAndroidInjector<Fragment> injector;

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return injector;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate so the injector is set before any restored fragment
    // asks for it.
    AndroidInjection.inject(this);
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
    // The default back action runs only when handleBackPressed has not handled the press.
    if (!handleBackPressed()) {
      super.onBackPressed();
    }
  }

  /**
   * Return true when the press was handled; returning false lets the system back action run.
   */
  public abstract boolean handleBackPressed();
}
