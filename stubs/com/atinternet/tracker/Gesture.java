// Stand-in for the AT Internet SmartTag Gesture (not served): a touch, sent with sendTouch().
package com.atinternet.tracker;

public class Gesture {
    private final Tracker tracker;
    private final String name;
    private String chapter1;
    private String chapter2;
    private String chapter3;

    Gesture(Tracker tracker, String name) {
        this.tracker = tracker;
        this.name = name;
    }

    public Gesture setChapter1(String chapter1) {
        this.chapter1 = chapter1;
        return this;
    }

    public Gesture setChapter2(String chapter2) {
        this.chapter2 = chapter2;
        return this;
    }

    public Gesture setChapter3(String chapter3) {
        this.chapter3 = chapter3;
        return this;
    }

    public void sendTouch() {
        tracker.send("touch", name, chapter1, chapter2, chapter3);
    }
}
