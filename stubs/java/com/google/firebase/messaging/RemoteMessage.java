// Stand-in for Firebase Messaging's RemoteMessage (not served by any registry); a message built
// from a Bundle: its string entries are the data payload, except the keys "gcm.n.title" and
// "gcm.n.body", which make up the notification payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    static final String NOTIFICATION_TITLE = "gcm.n.title";
    static final String NOTIFICATION_BODY = "gcm.n.body";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals(NOTIFICATION_TITLE) && !key.equals(NOTIFICATION_BODY)) {
                data.put(key, (String) value);
            }
        }
        if (bundle.containsKey(NOTIFICATION_TITLE) || bundle.containsKey(NOTIFICATION_BODY)) {
            notification = new Notification(bundle.getString(NOTIFICATION_TITLE), bundle.getString(NOTIFICATION_BODY));
        } else {
            notification = null;
        }
    }

    /** The data payload; empty, never null, when the message carries none. */
    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    /** The notification payload, or null when the message carries none. */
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
