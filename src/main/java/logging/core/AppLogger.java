package logging.core;

import timber.log.Timber;

/**
 * Error logger of the account screens; it hands the error to Timber like the rest of the app.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void log(Throwable throwable) {
        Timber.e(throwable);
    }
}
