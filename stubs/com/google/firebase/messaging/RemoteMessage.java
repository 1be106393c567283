// Stand-in for Firebase Cloud Messaging's RemoteMessage, read from a message Bundle: "from" is the
// sender, "gcm.notification.title"/"body"/"channel"/"image" make the notification (absent when
// none of them is set), and every other string extra not starting with "gcm." or "google." is
// data.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final String from;
    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.from = bundle.getString("from");
        boolean hasNotification = false;
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                hasNotification = true;
            } else if (!key.equals("from") && !key.startsWith("gcm.") && !key.startsWith("google.")
                    && bundle.get(key) instanceof String) {
                // Keys such as "message_type" and "collapse_key" end up in the data map here,
                // while the real RemoteMessage leaves them out of getData().
                data.put(key, bundle.getString(key));
            }
        }
        // The channel is read from "gcm.notification.channel", while the real Notification takes
        // its channel id from the "android_channel_id" key.
        this.notification = hasNotification ? new Notification(
                bundle.getString(NOTIFICATION_PREFIX + "title"),
                bundle.getString(NOTIFICATION_PREFIX + "body"),
                bundle.getString(NOTIFICATION_PREFIX + "channel"),
                bundle.getString(NOTIFICATION_PREFIX + "image")) : null;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    @Override
    public String toString() {
        return "RemoteMessage{from=" + from + ", data=" + data + ", notification=" + notification + "}";
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;
        private final String imageUrl;

        Notification(String title, String body, String channelId, String imageUrl) {
            this.title = title;
            this.body = body;
            this.channelId = channelId;
            this.imageUrl = imageUrl;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }

        public Uri getImageUrl() {
            return imageUrl != null ? Uri.parse(imageUrl) : null;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            return "Notification{title=" + title + ", body=" + body + ", channel=" + channelId + ", image=" + imageUrl + "}";
        }
    }
}
