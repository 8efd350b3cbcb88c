// Stand-in for FCM's RemoteMessage (com.google.firebase.messaging.RemoteMessage), a host service:
// built from the message extras, as the real one is. Keys that start with "google." or "gcm." are
// not data; gcm.n.title / body / image / link make the notification.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        Notification n = null;
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (key.startsWith("gcm.n.")) {
                    if (n == null) {
                        n = new Notification();
                    }
                    n.put(key.substring("gcm.n.".length()), value == null ? null : value.toString());
                } else if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                        && !key.equals("collapse_key") && value != null) {
                    data.put(key, value.toString());
                }
            }
        }
        notification = n;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** RemoteMessage.Notification: the members the code reads. */
    public static final class Notification {
        private String title;
        private String body;
        private String imageUrl;
        private Uri link;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl != null ? Uri.parse(imageUrl) : null;
        }

        public Uri getLink() {
            return link;
        }

        void put(String key, String value) {
            switch (key) {
                case "title":
                    title = value;
                    break;
                case "body":
                    body = value;
                    break;
                case "image":
                    imageUrl = value;
                    break;
                case "link":
                    link = value == null ? null : Uri.parse(value);
                    break;
                default:
                    break;
            }
        }
    }
}
