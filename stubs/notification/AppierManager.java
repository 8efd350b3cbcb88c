// Stand-in for androidx.core.app.NotificationCompat.Builder, which the code fills under this
// renamed name (fields and a few setters); build hands everything on to the real builder.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class AppierManager {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    /** Carries the small icon (icon) and the ticker text (tickerText). */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String channelId;
    public int color;

    private final Context context;
    private Bitmap largeIcon;
    private Object style;
    private int flags;
    private int defaults;
    private Uri sound;

    public AppierManager(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void setStyle(Object style) {
        this.style = style;
    }

    public void setFlag(int flag, boolean on) {
        flags = on ? flags | flag : flags & ~flag;
    }

    public void setDefaults(int defaults) {
        this.defaults = defaults;
    }

    public void setSound(Uri sound) {
        this.sound = sound;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setTicker(notification.tickerText)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setColor(color)
                .setLargeIcon(largeIcon)
                .setDefaults(defaults)
                .setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (sound != null) {
            builder.setSound(sound);
        }
        if (style instanceof ExpandedTextStyle) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(((ExpandedTextStyle) style).bigText));
        } else if (style instanceof ExpandedPictureStyle) {
            ExpandedPictureStyle picture = (ExpandedPictureStyle) style;
            NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle()
                    .bigPicture(picture.picture)
                    .setBigContentTitle(picture.contentTitle);
            if (picture.summaryTextSet) {
                bigPicture.setSummaryText(picture.summaryText);
            }
            builder.setStyle(bigPicture);
        }
        return builder.build();
    }
}
