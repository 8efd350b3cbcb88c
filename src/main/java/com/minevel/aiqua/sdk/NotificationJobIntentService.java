/*
 * Work arrives through enqueueWork and runs one intent at a time on JobIntentService's background
 * thread; onHandleWork dispatches on the action. The static flag v is shared across the process
 * with the animation: showNotification sets it before starting an AnimationTask, and a click or a
 * delete clears it. Every failure in a handler is caught and logged, so one bad push never ends
 * the service.
 */
package com.minevel.aiqua.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.campaign.AnimationTask;
import app.campaign.NotificationRenderer;
import app.campaign.SdkCoordinator;
import app.campaign.SdkUtils;
import app.logging.Logger3;

/**
 * The SDK's background work for push notifications. Actions: "QG" shows the push in the extra
 * "message" (its JSON), "get_user_details" sends the device and app details, "notification_clicked"
 * (from NotificationInterceptionActivity) reports the click and opens the deep link or the app,
 * "notification_deleted" (from NotificationInterceptionProcessor) stops an animated notification.
 */
public class NotificationJobIntentService extends JobIntentService {
    /** Set while an animated notification is redrawn. */
    public static volatile boolean v;

    /**
     * JobIntentService needs one job id per service class, so every enqueue for this class must
     * use this same id.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, NotificationJobIntentService.class, 73635611, intent);
    }

    /** One renderer per frame image (data[type].images) of an animated push. */
    public static ArrayList<NotificationRenderer> e(Context context, JSONObject data) throws Exception {
        ArrayList<NotificationRenderer> renderers = new ArrayList<>();
        // The animation block is found under the push's own type value; for example, type
        // "animation" reads data.animation.images. A push with no block or no images gives an
        // empty list.
        JSONObject animation = data.optJSONObject(data.optString("type"));
        JSONArray images = animation != null ? animation.optJSONArray("images") : null;
        for (int i = 0; images != null && i < images.length(); i++) {
            // Each frame is a full copy of the push, parsed again from its text so frames never
            // share data. Only bigImageUrl is replaced, with that frame's image.
            JSONObject frame = new JSONObject(data.toString()).put("bigImageUrl", images.getString(i));
            // Every frame renders as a basic push, whatever the push's own type.
            NotificationRenderer renderer = new NotificationRenderer(context, "basic");
            renderer.setData(frame);
            renderers.add(renderer);
        }
        return renderers;
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        try {
            if ("get_user_details".equals(action)) {
                SdkCoordinator.getInstance(this).dataCollector.updateUserDetails(SdkUtils.getUserDetails(this));
            } else if ("QG".equals(action) && extras != null) {
                // A push may start the process: the SDK (and with it its channels "po"/"pho") comes up first.
                SdkCoordinator.getInstance(this);
                // A missing message extra parses as an empty object, which then renders with the
                // default type basic.
                showNotification(new JSONObject(extras.getString("message", "{}")));
            } else if ("notification_clicked".equals(action) && extras != null) {
                onNotificationClicked(extras);
            } else if ("notification_deleted".equals(action)) {
                v = false;
            } else {
                Logger3.logger.debug("unknown notification work: %s", action);
            }
        } catch (Throwable th) {
            Logger3.logger.error(th, "handle notification work failed: %s", action);
        }
    }

    /** Shows the push unless it has expired or is inside its blackout window. */
    private void showNotification(JSONObject data) throws Exception {
        long now = System.currentTimeMillis();
        // If either check returns 3, the push is dropped with only a debug log; any other result
        // lets it through.
        if (SdkUtils.checkExpiration(data, now) == 3 || SdkUtils.checkBlackoutWindow(data, now) == 3) {
            Logger3.logger.debug("push not shown (expired or blackout): %s", data);
            return;
        }
        String type = data.optString("type", "basic");
        NotificationRenderer renderer = new NotificationRenderer(this, type);
        renderer.setData(data);
        renderer.render();
        // -1 marks a push without an id; only pushes that have one are recorded as the last
        // notification.
        long notificationId = data.optLong("notificationId", -1L);
        if (notificationId != -1L) {
            SdkUtils.saveNotificationRecord(notificationId, this, "lastNotification");
        }
        // Case-insensitive, so "Animation" also starts the frame task; the notification has
        // already been rendered once above.
        if ("animation".equalsIgnoreCase(type)) {
            // Set before the task starts, so the task sees it true from its first frame.
            v = true;
            new AnimationTask(this, type).execute(data);
        }
    }

    private void onNotificationClicked(Bundle extras) throws Exception {
        long notificationId = extras.getLong("notificationId", -1L);
        // The notification is cancelled by its Android id (0 if absent) before anything else, so
        // it goes away even if the reporting below throws.
        NotificationManagerCompat.from(this).cancel(extras.getInt("androidNotificationId", 0));
        // Cleared in case the clicked push was animated.
        v = false;
        if (notificationId != -1L) {
            SdkUtils.setLastClickNotification(this, notificationId);
            SdkUtils.saveNotificationRecord(notificationId, this, "lastNotification");
            SdkCoordinator.getInstance(this).sendEventWithParams("notification_clicked", new JSONObject().put("notificationId", notificationId));
        }
        // A deep link takes priority over opening the app; only an absent or empty link falls back
        // to the launch intent.
        String deepLink = extras.getString("deepLink", "");
        if (!deepLink.isEmpty()) {
            SdkUtils.openDeepLink(this, deepLink, extras);
            return;
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Null when the package has no launcher activity; in that case nothing opens.
        if (launch != null) {
            // NEW_TASK is required because the start comes from a service rather than an activity.
            // The push extras are passed on to the launched screen.
            startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtras(extras));
        }
    }
}
