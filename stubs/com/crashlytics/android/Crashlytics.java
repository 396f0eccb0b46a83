// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics kit (Crashlytics is not served).
// Its static calls go to the core of the instance started by Fabric.with; before that they are
// dropped, as the real kit drops them when it is not initialized.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void setInt(String key, int value) {
        Crashlytics instance = getInstance();
        if (instance != null) {
            instance.core.setInt(key, value);
        }
    }

    public static void setString(String key, String value) {
        Crashlytics instance = getInstance();
        if (instance != null) {
            instance.core.setString(key, value);
        }
    }

    public static void logException(Throwable throwable) {
        Crashlytics instance = getInstance();
        if (instance != null) {
            instance.core.logException(throwable);
        }
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
