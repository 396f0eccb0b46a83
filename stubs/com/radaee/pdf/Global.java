// Stand-in for Radaee PDF (com.radaee.pdf.Global, not served): only the member MediaLauncher calls.
package com.radaee.pdf;

import android.content.Context;

/** Library-wide set-up of the PDF reader. */
public final class Global {

    private static Context appContext;

    private Global() {
    }

    /** Initialises the library once per process; later calls are no-ops. Returns true when ready. */
    public static boolean Init(Context context) {
        // Loads no native code, unlike the library's Init.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        return appContext != null;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }
}
