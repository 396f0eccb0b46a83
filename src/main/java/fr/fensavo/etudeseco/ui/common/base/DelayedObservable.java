/*
 * Binding observable whose ready flag turns true 512 ms after construction; the Handler binds to
 * the Looper of the constructing thread, so it must be built on such a thread.
 */
package fr.fensavo.etudeseco.ui.common.base;

import android.databinding.BaseObservable;
import android.os.Handler;

public abstract class DelayedObservable extends BaseObservable {

  protected boolean ready = false;

  public DelayedObservable() {
    scheduleReady();
  }

  private void markReady() {
    ready = true;
  }

  // Flags the observable as ready shortly after creation
  protected void scheduleReady() {
    new Handler().postDelayed(this::markReady, 512);
  }
}
