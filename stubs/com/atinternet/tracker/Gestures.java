// Stand-in for the AT Internet SmartTag Gestures helper (not served): creates gestures to send.
package com.atinternet.tracker;

public class Gestures {
    private final Tracker tracker;

    Gestures(Tracker tracker) {
        this.tracker = tracker;
    }

    public Gesture add(String name) {
        return new Gesture(tracker, name);
    }
}
