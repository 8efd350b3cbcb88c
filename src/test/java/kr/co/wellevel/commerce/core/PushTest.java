/*
 * Delivers FCM messages to FCMService as FCM would and follows each through to a notification, an
 * analytics event or a scheduled job. deliver, shown and event are shared with LinkTest and
 * PushRulesTest. shown and event poll with AppHost.runUntil for up to WAIT, because the service
 * finishes its work asynchronously. The tests cover data pushes, notification pushes, SDK pushes
 * that render only after a scheduled job runs, silent pushes that schedule a campaign fetch, and
 * new tokens.
 */
package kr.co.wellevel.commerce.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import app.campaign.SdkCoordinator;
import app.init.InitState;
import app.push.PushService;
import app.setup2.SdkCore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.minevel.aiqua.sdk.NotificationInterceptionActivity;
import com.minevel.internal.push.PushServiceManager;
import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job 1 (a push arrives at FCMService, as FCM delivers it) and job 4 (FCM gives a new token). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = {AppHost.RecordingWebView.class, AppHost.WorkJobScheduler.class})
public class PushTest {
    // The upper bound for every poll here and in PushRulesTest; runUntil stops earlier once its
    // condition holds.
    static final Duration WAIT = Duration.ofSeconds(20);
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        AppHost.stop();
    }

    /** Delivers an FCM message (extras: data keys, and gcm.n.* for its notification part) as FCM does. */
    static FCMService deliver(String... keysAndValues) {
        // setClass sends the Intent straight to FCMService, with ACTION_MESSAGE as FCM's delivery
        // action.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE).setClass(RuntimeEnvironment.getApplication(), FCMService.class);
        // Arguments are read in key/value pairs, so an odd count makes keysAndValues[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2) intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        // create then startCommand with flags 0 and start id 1 runs the service as the system
        // would for a single delivery.
        return Robolectric.buildService(FCMService.class, intent).create().startCommand(0, 1).get();
    }

    /** The posted notification with this title, once it shows (on a channel that exists, as a device requires). */
    static Notification shown(Context context, String title) {
        // A one-element array lets the lambda store what it finds, since a lambda can only capture
        // effectively final locals.
        Notification[] found = new Notification[1];
        AppHost.runUntil(() -> {
            for (Notification n : AppHost.notifications(context)) {
                // String.valueOf turns a missing title into "null" rather than throwing, and a
                // later match overwrites an earlier one.
                if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) found[0] = n;
            }
            return found[0] != null;
        }, WAIT);
        assertNotNull("notification " + title, found[0]);
        // A notification posted to a channel that was never created would not show on a device, so
        // the channel is checked too.
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel(found[0].getChannelId()));
        return found[0];
    }

    /** The analytics event logged with this name and apppush_id, once it is logged. */
    static Bundle event(Context context, String name, String pushId) {
        Bundle[] found = new Bundle[1];
        AppHost.runUntil(() -> {
            for (Pair<String, Bundle> e : FirebaseAnalytics.getInstance(context).a.events) {
                // pushId is compared as a string, so a push without an id is looked up as "null".
                if (e.first.equals(name) && pushId.equals(e.second.getString("apppush_id"))) found[0] = e.second;
            }
            return found[0] != null;
        }, WAIT);
        assertNotNull(name + " " + pushId, found[0]);
        return found[0];
    }

    @Test
    @Config(instrumentedPackages = "push.data")
    public void dataPushPostsTheAppsNotificationWithItsPicture() throws Exception {
        // The encoded link decodes to a URL with utm_source=push and utm_campaign=spring. These
        // become apppush_source on message_received and apppush_campaign on message_displayed,
        // both under apppush_id 701.
        deliver("title", "Spring sale", "body", "Up to 50% off", "image", AppHost.pictureHost() + "/sale.png",
                "link", "https%3A%2F%2Fmall.example.com%2Fevent%2F7%3Futm_source%3Dpush%26utm_campaign%3Dspring", "appPushId", "701");
        Notification n = shown(app, "Spring sale");
        // Data pushes use the "wellevel" channel, while notification pushes use
        // "com.wellevel.lgnara.uplus" and SDK pushes use "po".
        assertEquals("wellevel", n.getChannelId());
        assertEquals("Up to 50% off", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("push", event(app, "message_received", "701").getString("apppush_source"));
        assertEquals("spring", event(app, "message_displayed", "701").getString("apppush_campaign"));
    }

    @Test
    @Config(instrumentedPackages = "push.notification")
    public void notificationPushIsShownAsItCame() throws Exception {
        FCMService service = deliver("gcm.n.title", "Order shipped", "gcm.n.body", "On its way", "gcm.n.image", AppHost.pictureHost() + "/box.png",
                "gcm.n.link", "https://mall.example.com/order/3?utm_source=order", "appPushId", "702");
        Notification n = shown(app, "Order shipped");
        // Exactly one notification after the service stops shows the notification part is posted
        // once, not twice.
        assertTrue(AppHost.runUntil(() -> shadowOf(service).isStoppedBySelf(), WAIT));
        assertEquals(1, AppHost.notifications(app).size());
        assertEquals("com.wellevel.lgnara.uplus", n.getChannelId());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        // gcm.n.link reaches the tap Intent undecoded as the redirectUrl extra.
        assertEquals("https://mall.example.com/order/3?utm_source=order", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("redirectUrl"));
        assertEquals("order", event(app, "message_received", "702").getString("apppush_source"));
    }

    @Test
    @Config(instrumentedPackages = "push.sdk")
    public void sdkPushIsRenderedByTheSdk() throws Exception {
        deliver("message", "{\"source\":\"QG\",\"type\":\"basic\",\"notificationId\":9001,\"title\":\"For you\",\"message\":\"New picks\","
                + "\"imageUrl\":\"" + AppHost.pictureHost() + "/picks.png\",\"deepLink\":\"wellevel://open?redirectUrl=%2Fpicks\"}");
        // An SDK push shows nothing at first; it schedules job 73635611, and only running that job
        // posts the notification.
        assertTrue(AppHost.runUntil(() -> app.getSystemService(JobScheduler.class).getPendingJob(73635611) != null, WAIT));
        AppHost.runJob(app, 73635611);
        Notification n = shown(app, "For you");
        assertEquals("po", n.getChannelId());
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        // Tapped: the SDK takes the notification away and opens the push's deep link.
        Robolectric.buildActivity(NotificationInterceptionActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        AppHost.runJob(app, 73635611);
        Intent[] opened = new Intent[1];
        // The assignment inside the condition keeps the Intent that ended the wait.
        assertTrue(AppHost.runUntil(() -> (opened[0] = shadowOf((Application) app).getNextStartedActivity()) != null, WAIT));
        assertEquals("wellevel://open?redirectUrl=%2Fpicks", opened[0].getDataString());
        assertTrue(AppHost.notifications(app).isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "push.silent")
    public void silentSdkPushFetchesTheCampaigns() throws Exception {
        deliver("source", "minevel", "type", "silent", "events", "[{\"event\":\"update_inapps\"}]");
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertTrue(AppHost.runUntil(() -> scheduler.getPendingJob(73635610) != null, WAIT));
        JobInfo job = scheduler.getPendingJob(73635610);
        // The silent push's events list reaches the job extras unchanged.
        assertEquals("[{\"event\":\"update_inapps\"}]", job.getExtras().getString("events"));
        // Taking the count before running the job lets the wait tell the new fetch from any
        // earlier one.
        int before = fetches();
        AppHost.runJob(app, 73635610);
        assertTrue(AppHost.runUntil(() -> fetches() > before, WAIT));
    }

    private static int fetches() {
        int n = 0;
        // A campaign fetch is a recorded GET /user? request whose query contains &inapp=1&.
        for (String r : AppHost.server.requests) if (r.startsWith("GET /user?") && r.contains("&inapp=1&")) n++;
        return n;
    }

    @Test
    @Config(instrumentedPackages = "push.token")
    public void newTokenReachesTheSdksPushPart() {
        // The token is sent only once the SDK reports Ready, so it reaches the SDK's push part
        // rather than arriving before set-up.
        assertTrue(AppHost.runUntil(() -> SdkCore.instance.lifecycleHolder.getValue() == InitState.Ready, WAIT));
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setClass(app, FCMService.class).putExtra("token", "fcm-token-2");
        Robolectric.buildService(FCMService.class, intent).create().startCommand(0, 1);
        // The token must appear both as the FCM device token and as gcmId in the SDK's collected
        // profile.
        assertTrue(AppHost.runUntil(() -> "fcm-token-2".equals(PushServiceManager.deviceTokens.get(PushService.FCM)), WAIT));
        assertEquals("fcm-token-2", SdkCoordinator.getInstance(app).dataCollector.profile.optString("gcmId"));
    }
}
