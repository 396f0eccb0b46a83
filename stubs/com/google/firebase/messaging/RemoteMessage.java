// Stand-in for Firebase Messaging's RemoteMessage (firebase-messaging is not served): a message
// read from the extras of the delivered intent. Extras "gcm.notification.title" and
// "gcm.notification.body" make its notification part; every other string extra, except the
// transport's own keys ("google.*", "gcm.*", "from", "message_type", "collapse_key"), is data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private static final String TITLE_KEY = "gcm.notification.title";
    private static final String BODY_KEY = "gcm.notification.body";

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> values = new HashMap<>();
        String title = null;
        String body = null;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (TITLE_KEY.equals(key)) {
                    title = (String) value;
                } else if (BODY_KEY.equals(key)) {
                    body = (String) value;
                } else if (!key.startsWith("google.") && !key.startsWith("gcm.") && !"from".equals(key)
                        && !"message_type".equals(key) && !"collapse_key".equals(key)) {
                    values.put(key, (String) value);
                }
            }
        }
        this.data = Collections.unmodifiableMap(values);
        this.notification = title != null || body != null ? new Notification(title, body) : null;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
