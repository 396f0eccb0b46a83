/*
 * Timber tree that sends every log above info priority to Crashlytics, setting the priority, tag
 * and message as custom keys before recording an exception.
 */
package fr.fensavo.etudeseco.logging;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

  // Verbose, debug and info messages are not reported
  @Override
  protected void log(int priority, String tag, String message, Throwable t) {
    if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
      return;
    }
    Crashlytics.setInt("priority", priority);
    Crashlytics.setString("tag", tag);
    Crashlytics.setString("message", message);

    // Without a throwable, a new Exception carrying the message is recorded so the report still
    // has a stack trace.
    if (t == null) {
      Crashlytics.logException(new Exception(message));
    } else {
      Crashlytics.logException(t);
    }
  }
}
