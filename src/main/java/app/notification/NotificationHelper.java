/*
 * Builds the SDK's two fixed notification channels and collects them with the app's existing
 * channels whose id has the prefix checked in getChannelMap. Companion.from and get both build a
 * new helper from the application context on every call; nothing is cached.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's notification channels, "po" (default) and "pho" (heads-up), and the managers that
 * post to them (= NotificationChannels).
 */
public final class NotificationHelper {
    public static final Companion Companion = new Companion();
    public static final Companion provider = Companion;
    public final NotificationManager manager;
    public final NotificationManagerCompat compat;

    private NotificationHelper(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.compat = NotificationManagerCompat.from(context);
    }

    public static NotificationChannel defaultChannel() {
        // This only builds a channel object; the channel exists on the device once it is passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel("po", "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel highPriorityChannel() {
        return new NotificationChannel("pho", "Important notifications", NotificationManager.IMPORTANCE_HIGH);
    }

    /** The channels the SDK creates, by id: "po", "pho" and the "AIQUA_" channels of push sounds. */
    public Map<String, NotificationChannel> getChannelMap() {
        Map<String, NotificationChannel> channels = new LinkedHashMap<>();
        // The fixed channels go in first, so iteration order is po, pho, then the matching device
        // channels in the order the manager returns them.
        channels.put("po", defaultChannel());
        channels.put("pho", highPriorityChannel());
        // getNotificationChannels lists only channels already created for this app, so a sound
        // channel appears here only after it has been created.
        for (NotificationChannel channel : manager.getNotificationChannels()) {
            if (channel.getId().startsWith("AIQUA_")) {
                channels.put(channel.getId(), channel);
            }
        }
        return channels;
    }

    public static final class Companion {
        public NotificationHelper from(Context context) {
            return new NotificationHelper(context.getApplicationContext());
        }

        public NotificationHelper get(Context context) {
            return from(context);
        }
    }
}
