// Stand-in for the AT Internet SmartTag SDK entry point (not served): hands out one Tracker per
// name, configured by the map given when it is first asked for.
package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;

public class ATInternet {
    private static final ATInternet INSTANCE = new ATInternet();

    private final Map<String, Tracker> trackers = new HashMap<>();

    private ATInternet() {
    }

    public static ATInternet getInstance() {
        return INSTANCE;
    }

    public synchronized Tracker getTracker(String name, HashMap<String, Object> configuration) {
        Tracker tracker = trackers.get(name);
        if (tracker == null) {
            tracker = new Tracker(name, configuration);
            trackers.put(name, tracker);
        } else {
            tracker.setConfig(configuration);
        }
        return tracker;
    }
}
