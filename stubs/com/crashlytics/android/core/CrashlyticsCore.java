// Stand-in for Crashlytics' CrashlyticsCore (Crashlytics is not served): keeps, in memory, each
// non-fatal it is reported together with the custom keys set at that moment. A core built with
// disabled(true) keeps nothing.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {

    /** One reported non-fatal and the custom keys at report time. */
    public static final class Report {
        private final Throwable throwable;
        private final Map<String, String> keys;

        Report(Throwable throwable, Map<String, String> keys) {
            this.throwable = throwable;
            this.keys = Collections.unmodifiableMap(new LinkedHashMap<>(keys));
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public Map<String, String> getKeys() {
            return keys;
        }
    }

    private final boolean disabled;
    private final Map<String, String> keys = new LinkedHashMap<>();
    private final List<Report> reports = new ArrayList<>();

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public synchronized void setInt(String key, int value) {
        setString(key, Integer.toString(value));
    }

    public synchronized void setString(String key, String value) {
        if (!disabled && key != null) {
            keys.put(key, value);
        }
    }

    public synchronized void logException(Throwable throwable) {
        if (!disabled && throwable != null) {
            reports.add(new Report(throwable, keys));
        }
    }

    /** What has been reported so far (stand-in only: the real SDK uploads it). */
    public synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
