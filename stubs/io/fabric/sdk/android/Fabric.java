// Stand-in for Fabric's io.fabric.sdk.android.Fabric (Fabric is not served): starts the kits it is
// given with the application context and keeps them for later lookup.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    private static volatile Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        // Each call replaces the kits; Fabric ignores calls after the first.
        Fabric fabric = new Fabric();
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        for (Kit kit : kits) {
            fabric.kits.put(kit.getClass(), kit);
            kit.attach(appContext);
        }
        singleton = fabric;
        return fabric;
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    public static <T extends Kit> T getKit(Class<T> type) {
        Fabric fabric = singleton;
        return fabric == null ? null : type.cast(fabric.kits.get(type));
    }
}
