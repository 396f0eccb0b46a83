// Stand-in for the AT Internet SmartTag Screen (not served): a page view, sent with sendView().
package com.atinternet.tracker;

public class Screen {
    private final Tracker tracker;
    private final String name;
    private String chapter1;
    private String chapter2;
    private String chapter3;

    Screen(Tracker tracker, String name) {
        this.tracker = tracker;
        this.name = name;
    }

    public Screen setChapter1(String chapter1) {
        this.chapter1 = chapter1;
        return this;
    }

    public Screen setChapter2(String chapter2) {
        this.chapter2 = chapter2;
        return this;
    }

    public Screen setChapter3(String chapter3) {
        this.chapter3 = chapter3;
        return this;
    }

    public void sendView() {
        tracker.send("screen", name, chapter1, chapter2, chapter3);
    }
}
