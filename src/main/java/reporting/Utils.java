/*
 * Decides by the action alone: only "notification_clicked" returns true, and any other action,
 * null included, returns false.
 */
package reporting;

import android.os.Bundle;

/**
 * Splits the work of notification intents: clicks open the app, so
 * NotificationInterceptionActivity takes them; the rest (deletions) go to
 * NotificationInterceptionProcessor.
 */
public final class Utils {
    private Utils() {
    }

    public static boolean handledByActivity(Bundle extras, String action) {
        return "notification_clicked".equals(action);
    }
}
