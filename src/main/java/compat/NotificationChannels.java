/*
 * Builds the app's two notification channels in separate steps. Each create method only constructs
 * a channel with an id, a user-visible name and an importance. The single-purpose setters add a
 * description, lights, a light color and vibration, so a caller applies the ones it needs before
 * it registers the channel with NotificationManager.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * The app's notification channels: "wellevel" for pushes built from their data, and the app
 * channel (the package name of the older app) for pushes shown as they came.
 */
public final class NotificationChannels {
    public static final String WELLEVEL_CHANNEL = "wellevel";
    public static final String APP_CHANNEL = "com.wellevel.lgnara.uplus";

    public static NotificationChannel createWellevelChannel() {
        // High importance, unlike the app channel's default, lets pushes on this channel make
        // sound and appear as heads-up notifications.
        return new NotificationChannel(WELLEVEL_CHANNEL, "웰레벨 알림", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("주문, 배송, 혜택 소식");
    }

    public static void enableChannelLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void setChannelLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void enableChannelVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static NotificationChannel getAppChannel(NotificationManager manager) {
        // NotificationManager returns null when no channel with this id is registered, so a caller
        // can create the channel only when it is missing.
        return manager.getNotificationChannel(APP_CHANNEL);
    }

    public static NotificationChannel createAppChannel() {
        return new NotificationChannel(APP_CHANNEL, "알림", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureAppChannel(NotificationChannel channel) {
        channel.setDescription("앱 알림");
        channel.enableVibration(true);
    }
}
