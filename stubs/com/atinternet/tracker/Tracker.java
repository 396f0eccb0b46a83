// Stand-in for the AT Internet SmartTag Tracker (not served): screens and gestures built from it
// are sent back to it as hits, which it keeps (the real SDK sends them to the collection server of
// the configured "log"/"site").
package com.atinternet.tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    /** One hit: its type ("screen" or "touch"), name, chapters and the site it was sent for. */
    public static final class Hit {
        private final String type;
        private final String name;
        private final String chapter1;
        private final String chapter2;
        private final String chapter3;
        private final Object site;

        Hit(String type, String name, String chapter1, String chapter2, String chapter3, Object site) {
            this.type = type;
            this.name = name;
            this.chapter1 = chapter1;
            this.chapter2 = chapter2;
            this.chapter3 = chapter3;
            this.site = site;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getChapter1() {
            return chapter1;
        }

        public String getChapter2() {
            return chapter2;
        }

        public String getChapter3() {
            return chapter3;
        }

        public Object getSite() {
            return site;
        }

        @Override
        public String toString() {
            return type + " " + name + " [" + chapter1 + ", " + chapter2 + ", " + chapter3 + "] site=" + site;
        }
    }

    private final String name;
    private final Map<String, Object> config = new HashMap<>();
    private final List<Hit> hits = new ArrayList<>();
    private final Screens screens = new Screens(this);
    private final Gestures gestures = new Gestures(this);

    Tracker(String name, Map<String, Object> configuration) {
        this.name = name;
        setConfig(configuration);
    }

    synchronized void setConfig(Map<String, Object> configuration) {
        if (configuration != null) {
            config.putAll(configuration);
        }
    }

    public Screens Screens() {
        return screens;
    }

    public Gestures Gestures() {
        return gestures;
    }

    public String getName() {
        return name;
    }

    public synchronized Map<String, Object> getConfig() {
        return new HashMap<>(config);
    }

    synchronized void send(String type, String hitName, String chapter1, String chapter2, String chapter3) {
        hits.add(new Hit(type, hitName, chapter1, chapter2, chapter3, config.get("site")));
    }

    /** The hits sent so far (stand-in only: the real SDK sends them over the network). */
    public synchronized List<Hit> getSentHits() {
        return new ArrayList<>(hits);
    }
}
