/*
 * Builds and posts one Android notification from the creative set by setData. It picks a channel,
 * fetches an optional sound and picture, adds buttons, and wires the click and delete intents. A
 * downloaded sound gets its own channel on Android 8+, and the picture is cached in image, so
 * calling render again without setData reuses it. Body and button clicks open
 * NotificationInterceptionActivity, quick-reply buttons open QuickReplyActivity, and dismissal
 * broadcasts to NotificationInterceptionProcessor. Because the posted id comes from the creative,
 * each render of the same creative replaces the earlier notification.
 */
package app.campaign;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.minevel.aiqua.sdk.NotificationInterceptionActivity;
import com.minevel.aiqua.sdk.NotificationInterceptionProcessor;
import com.minevel.aiqua.sdk.QuickReplyActivity;
import com.minevel.aiqua.sdk.R;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import app.logging.Logger3;
import app.notification.NotificationHelper;

/**
 * Posts the notification of one push (its StandardCreative): title and message, big picture,
 * action buttons, sound, and the click and delete intents that come back to the SDK. Rendering
 * again replaces it, which is how animated pushes change frames.
 */
public final class NotificationRenderer {
    public final Context context;
    public final String type;
    /**
     * Set by setData; render reads it without a null check, so setData must run first.
     */
    public StandardCreative creative;
    /**
     * Decoded picture reused across renders; setData clears it so that a new creative downloads
     * its own.
     */
    private Bitmap image;

    public NotificationRenderer(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setData(JSONObject data) {
        this.creative = new StandardCreative(data);
        this.image = null;
    }

    public void render() {
        StandardCreative c = this.creative;
        // An explicit channel id wins; otherwise heads-up creatives use "pho" and the rest use
        // "po".
        String channelId = !c.channelId.isEmpty() ? c.channelId : (c.headsUp ? "pho" : "po");
        Uri sound = null;
        if (!c.soundUrl.isEmpty()) {
            try {
                // The sound is used only when the download reports success; a false result or any
                // exception leaves sound null, and the notification is posted without a custom
                // sound.
                if (SoundDownloader.downloadSound(context, c.soundUrl)) {
                    sound = FileProvider.getUriForFile(context, "com.wellevel.lgnara.uplus.fileprovider",
                            new File(SoundDownloader.soundFilePath(context, c.soundUrl)));
                }
            } catch (Throwable th) {
                Logger3.logger.error(th, "push sound failed: %s", c.soundUrl);
            }
        }
        if (sound != null && Build.VERSION.SDK_INT >= 26) {
            // Android 8+ plays the channel's sound, not the builder's: one SDK channel per sound file.
            NotificationChannel base = c.headsUp ? NotificationHelper.highPriorityChannel() : NotificationHelper.defaultChannel();
            // The id joins the base channel id with the sound file's name, so creatives that share
            // a sound file share one channel.
            channelId = "AIQUA_" + base.getId() + "_" + sound.getLastPathSegment();
            NotificationChannel channel = new NotificationChannel(channelId, base.getName(), base.getImportance());
            channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // The cast keeps the low 32 bits of the id; this value is both the notify id and the base
        // of every request code.
        int androidId = (int) c.notificationId;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.aiq_push_icon)
                .setContentTitle(c.title)
                .setContentText(c.message)
                .setAutoCancel(true)
                .setPriority(c.headsUp ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(clickIntent(c, c.deepLink, androidId, channelId, 0))
                .setDeleteIntent(deleteIntent(c, androidId, channelId));
        if (!c.subText.isEmpty()) {
            builder.setSubText(c.subText);
        }
        try {
            if (!c.accentColor.isEmpty()) {
                // parseColor accepts forms such as "#RRGGBB"; an unknown value throws, and the
                // notification keeps its default color.
                builder.setColor(Color.parseColor(c.accentColor));
            }
        } catch (IllegalArgumentException e) {
            Logger3.logger.warn(e, "invalid accent color: %s", c.accentColor);
        }
        // A big image URL takes precedence over the plain image URL.
        String imageUrl = !c.bigImageUrl.isEmpty() ? c.bigImageUrl : c.imageUrl;
        // The download runs only while no picture is cached, a URL exists and the creative is not
        // text-only; a failed download is logged and the big-text style is used.
        if (image == null && !imageUrl.isEmpty() && !c.showTextOnly) {
            try {
                byte[] bytes = SdkUtils.downloadWithRetry(imageUrl);
                // decodeByteArray gives null for bytes it cannot decode, which also falls back to
                // the big-text style below.
                image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable th) {
                Logger3.logger.error(th, "download push image failed: %s", imageUrl);
            }
        }
        if (image != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(c.message));
        }
        JSONArray actions = c.actions;
        // A null actions array adds no buttons; an entry that is not an object is skipped but
        // still uses up its index.
        for (int i = 0; actions != null && i < actions.length(); i++) {
            JSONObject action = actions.optJSONObject(i);
            if (action != null && action.has("quickReply")) {
                // A reply action ("quickReply": "email" or "phone", "digits") opens the quick-reply screen.
                Intent reply = new Intent(context, QuickReplyActivity.class).putExtra("type", action.optString("quickReply"))
                        .putExtra("digits", action.optInt("digits", 10));
                // The request code follows the click scheme: with androidId 5, button 0 gets 5 * 8
                // + 0 + 1 = 41, but it targets a different activity.
                builder.addAction(0, action.optString("text"), PendingIntent.getActivity(context, androidId * 8 + i + 1, reply,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            } else if (action != null) {
                // A button without its own deepLink falls back to the creative's deepLink.
                builder.addAction(0, action.optString("text"), clickIntent(c, action.optString("deepLink", c.deepLink), androidId, channelId, i + 1));
            }
        }
        if (sound != null) {
            // Before Android 8, the builder's sound is the one that plays.
            builder.setSound(sound);
        }
        // Posting with an id that is already shown replaces that notification.
        NotificationManagerCompat.from(context).notify(androidId, builder.build());
    }

    /**
     * Builds the activity intent for a body or button click; it always carries both ids and the
     * channel, and it carries deepLink and qgPayload only when present.
     */
    private PendingIntent clickIntent(StandardCreative c, String deepLink, int androidId, String channelId, int index) {
        Intent intent = new Intent(context, NotificationInterceptionActivity.class).setAction("notification_clicked")
                .putExtra("notificationId", c.notificationId).putExtra("androidNotificationId", androidId)
                .putExtra("androidNotificationChannelId", channelId);
        if (!deepLink.isEmpty()) {
            intent.putExtra("deepLink", deepLink);
        }
        if (c.qgPayload != null) {
            intent.putExtra("qgPayload", c.qgPayload.toString());
        }
        // Request code androidId * 8 + index keeps each intent distinct: androidId 7 gives 56 for
        // the body and 57 and 58 for buttons 0 and 1. FLAG_UPDATE_CURRENT refreshes the extras on
        // a re-render.
        return PendingIntent.getActivity(context, androidId * 8 + index, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent deleteIntent(StandardCreative c, int androidId, String channelId) {
        Intent intent = new Intent(context, NotificationInterceptionProcessor.class).setAction("notification_deleted")
                .putExtra("notificationId", c.notificationId).putExtra("androidNotificationId", androidId)
                .putExtra("androidNotificationChannelId", channelId);
        // Broadcast sent when the notification is dismissed; its request code is androidId alone.
        return PendingIntent.getBroadcast(context, androidId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
