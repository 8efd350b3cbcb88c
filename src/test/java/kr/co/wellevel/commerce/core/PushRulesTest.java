/*
 * Checks the rules that decide a push's path. The SDK's static checks take a message as its own or
 * silent, and return codes for expiry and blackout timing. End-to-end FCMService deliveries cover
 * pushes that must post exactly one notification or nothing at all. The two static-check tests
 * swap in a plain Application so none of the host app starts. The others run the full
 * HostedApplication, with WorkJobScheduler standing in for scheduled jobs, and wait for the
 * service to stop itself before checking.
 */
package kr.co.wellevel.commerce.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobScheduler;
import android.content.Context;
import android.util.Pair;
import android.os.Bundle;

import app.campaign.PushHandler;
import app.campaign.SdkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules a push's way rests on: whose push it is, when the SDK shows one, and the pushes that show nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = {AppHost.RecordingWebView.class, AppHost.WorkJobScheduler.class})
public class PushRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        AppHost.stop();
    }

    // isNormalPush is true only for JSON with source "QG" and type "basic"; other types or
    // sources, and unparseable text, are false. isSilentPush is true for source "minevel", type
    // "silent" and a null third argument; a non-null third argument or source "QG" makes it false.
    @Test
    @Config(application = Application.class)
    public void sdkTakesOnlyItsOwnPushes() {
        assertTrue(PushHandler.Companion.isNormalPush("{\"source\":\"QG\",\"type\":\"basic\"}"));
        assertFalse(PushHandler.Companion.isNormalPush("{\"source\":\"QG\",\"type\":\"silent\"}"));
        assertFalse(PushHandler.Companion.isNormalPush("{\"source\":\"other\",\"type\":\"basic\"}"));
        assertFalse(PushHandler.Companion.isNormalPush("not json"));
        assertTrue(PushHandler.Companion.isSilentPush("minevel", "silent", null));
        assertFalse(PushHandler.Companion.isSilentPush("minevel", "silent", "{}"));
        assertFalse(PushHandler.Companion.isSilentPush("QG", "silent", null));
    }

    // now is in milliseconds while expiration_time, start and end are in seconds. A missing
    // expiration gives 1, an expiration a second before now gives 3, and one a second after gives
    // 4. A blackout from 1_699_999_000 to 1_700_000_001 covers now and gives 3. Moving end to
    // exactly now gives 4, and a window whose end precedes its start gives 2.
    @Test
    @Config(application = Application.class)
    public void sdkShowsNoPushThatExpiredOrFallsInItsBlackout() throws Exception {
        long now = 1_700_000_000_000L;
        assertEquals(1, SdkUtils.checkExpiration(new JSONObject(), now));
        assertEquals(3, SdkUtils.checkExpiration(new JSONObject().put("expiration_time", 1_699_999_999L), now));
        assertEquals(4, SdkUtils.checkExpiration(new JSONObject().put("expiration_time", 1_700_000_001L), now));
        JSONObject window = new JSONObject().put("start", 1_699_999_000L).put("end", 1_700_000_001L);
        assertEquals(3, SdkUtils.checkBlackoutWindow(new JSONObject().put("blackout", window), now));
        assertEquals(4, SdkUtils.checkBlackoutWindow(new JSONObject().put("blackout", window.put("end", 1_700_000_000L)), now));
        assertEquals(2, SdkUtils.checkBlackoutWindow(new JSONObject().put("blackout", new JSONObject().put("start", 5L).put("end", 1L)), now));
    }

    // Only gcm.n.* keys make a push with a notification part and no data keys, and it must yield
    // exactly one notification with its body as text.
    @Test
    @Config(instrumentedPackages = "push.notification.only")
    public void aPushWithOnlyANotificationPartPostsThatOneNotification() {
        FCMService service = PushTest.deliver("gcm.n.title", "Order shipped", "gcm.n.body", "On its way");
        // Counting is only meaningful once the service has stopped itself, after its handling is
        // done.
        assertTrue(AppHost.runUntil(() -> shadowOf(service).isStoppedBySelf(), PushTest.WAIT));
        assertEquals(1, AppHost.notifications(app).size());
        assertEquals("On its way", AppHost.notifications(app).get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    @Config(instrumentedPackages = "push.uninstall")
    public void uninstallTrackingPushShowsAndLogsNothing() {
        // The uninstall-tracking flag wins over the title, link and appPushId that would otherwise
        // post a notification and log events.
        FCMService service = PushTest.deliver("airbridge-uninstall-tracking", "true", "title", "Check", "link", "%2Fa%3Futm_source%3Dx", "appPushId", "901");
        assertTrue(AppHost.runUntil(() -> shadowOf(service).isStoppedBySelf(), PushTest.WAIT));
        assertTrue(AppHost.notifications(app).isEmpty());
        // No event whose name starts with message_ may be logged for this push.
        for (Pair<String, Bundle> e : FirebaseAnalytics.getInstance(app).a.events) assertFalse(e.first.startsWith("message_"));
    }

    // With an empty events list, no job 73635610 is scheduled; silentSdkPushFetchesTheCampaigns
    // expects that job once the list is non-empty.
    @Test
    @Config(instrumentedPackages = "push.silent.empty")
    public void silentPushWithoutEventsSchedulesNoFetch() {
        FCMService service = PushTest.deliver("source", "minevel", "type", "silent", "events", "[]");
        assertTrue(AppHost.runUntil(() -> shadowOf(service).isStoppedBySelf(), PushTest.WAIT));
        assertNull(app.getSystemService(JobScheduler.class).getPendingJob(73635610));
        assertTrue(AppHost.notifications(app).isEmpty());
    }
}
