/*
 * Runs SDK pushes the way FCM hands them in. push builds a message intent for FCMService, starts
 * the service, waits for the job it schedules, runs that job and finds the posted notification by
 * its title. The sound and reply tests then inspect that notification's channel and actions. The
 * geofence test grants location, installs the geofence provider and binds services for real before
 * the start. The last test swaps in a web view shadow that keeps history and drives
 * PurchaseWebActivity's client through a failed step and its retry.
 */
package app.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.geofence.GeofenceInitProvider;
import app.geofence.GeofenceUpdateService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.minevel.aiqua.sdk.NotificationInterceptionActivity;
import com.minevel.aiqua.sdk.QuickReplyActivity;
import com.minevel.aiqua.sdk.R;
import com.wellevel.lgnara.uplus.MyApplication;
import com.wellevel.lgnara.uplus.activities.PurchaseWebActivity;
import kr.co.wellevel.commerce.core.FCMService;
import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * SDK pushes as FCM delivers them (their sound, their reply action), geofences fetched with location granted, and the older
 * app's payment error page. Each test names a package of its own: a fresh process (see SdkJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = AppHost.WorkJobScheduler.class)
public class SdkPushJobsTest {
    private static final Duration WAIT = Duration.ofSeconds(20);
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        AppHost.stop();
        // Cleared here so the real service binding that the geofence test turns on does not reach
        // a later test.
        System.clearProperty("robolectric.bindRealServices");
    }

    /** An SDK push (its data "message") arrives at FCMService; the system runs the job it schedules; its notification shows. */
    private Notification push(String message, String title) throws Exception {
        // Mirrors an FCM delivery: the message action, aimed at FCMService, with the SDK payload
        // under the data key message.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE).setClass(app, FCMService.class).putExtra("message", message);
        // Create, then one start command with flags 0 and start id 1, as the system would run it.
        Robolectric.buildService(FCMService.class, intent).create().startCommand(0, 1);
        // The notification comes only after this scheduled job runs, which is done here by hand.
        assertTrue(AppHost.runUntil(() -> app.getSystemService(JobScheduler.class).getPendingJob(73635611) != null, WAIT));
        AppHost.runJob(app, 73635611);
        // A one-element array lets the lambda set the result, since lambdas capture only
        // effectively final locals.
        Notification[] shown = new Notification[1];
        AppHost.runUntil(() -> {
            // Matched on the title extra. String.valueOf turns a missing title into "null", which
            // does not match the expected title, and a later match overwrites an earlier one.
            for (Notification n : AppHost.notifications(app)) if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) shown[0] = n;
            return shown[0] != null;
        }, WAIT);
        // The expected title is the failure message.
        assertNotNull(title, shown[0]);
        return shown[0];
    }

    @Test
    @Config(instrumentedPackages = "sdk.push.sound")
    public void aPushWithItsOwnSoundIsPostedOnAChannelThatPlaysIt() throws Exception {
        // The picture host serves the sound file, so the stored copy can be checked against it.
        String soundUrl = AppHost.pictureHost() + "/chime.ogg";
        Notification n = push("{\"source\":\"QG\",\"type\":\"basic\",\"notificationId\":9101,\"title\":\"Chime\",\"message\":\"Listen\","
                + "\"soundUrl\":\"" + soundUrl + "\"}", "Chime");
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel(n.getChannelId());
        // The sound is played by a channel of the SDK's own, named with the AIQUA_ prefix.
        assertTrue(channel.getId().startsWith("AIQUA_"));
        Uri sound = channel.getSound();
        // A content URI the system's player can read: the app's provider gives the downloaded file.
        assertEquals("content", sound.getScheme());
        // Both the provider cursor and the download stream close at the end of the block.
        try (Cursor file = app.getContentResolver().query(sound, null, null, null, null); InputStream served = new URL(soundUrl).openStream()) {
            assertTrue(file.moveToFirst());
            // The SIZE the provider reports must equal the byte count served at the URL, so the
            // whole file was stored.
            assertEquals(served.readAllBytes().length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        // The SDK still finds its channels all there.
        assertTrue(SdkUtils.notificationsEnabled(app));
    }

    @Test
    @Config(instrumentedPackages = "sdk.push.reply")
    public void theReplyActionOfAPushOpensTheQuickReplyScreen() throws Exception {
        Notification n = push("{\"source\":\"QG\",\"type\":\"basic\",\"notificationId\":9102,\"title\":\"Stay in touch\",\"message\":\"News for you\","
                + "\"actions\":[{\"text\":\"E-mail me\",\"quickReply\":\"email\"},{\"text\":\"Shop\",\"deepLink\":\"wellevel://open\"}]}", "Stay in touch");
        // Sending the first action's PendingIntent starts the quick reply screen, which the shadow
        // application records.
        n.actions[0].actionIntent.send();
        Intent opened = shadowOf((Application) app).getNextStartedActivity();
        // setup takes the screen through create, start and resume with the recorded intent.
        QuickReplyActivity reply = Robolectric.buildActivity(QuickReplyActivity.class, opened).setup().get();
        assertEquals(app.getString(R.string.aiq_quick_reply_email), ((TextView) reply.findViewById(R.id.aiq_quick_reply_title)).getText().toString());
        reply.input.setText("kim@example.com");
        reply.findViewById(R.id.aiq_quick_reply_submit).performClick();
        // Submitting stores the address in the profile as qgEmail.
        assertEquals("kim@example.com", SdkCoordinator.getInstance(app).dataCollector.profile.optString("qgEmail"));
        // A phone number typed with dashes is stored as its number.
        QuickReplyActivity phone = Robolectric.buildActivity(QuickReplyActivity.class, new Intent(opened).putExtra("type", "phone")).setup().get();
        // Worked case: the dashes are dropped, and 01012345678 parsed as a long loses its leading
        // zero, which gives 1012345678.
        phone.input.setText("010-1234-5678");
        phone.findViewById(R.id.aiq_quick_reply_submit).performClick();
        assertEquals(1012345678L, SdkCoordinator.getInstance(app).dataCollector.profile.optLong("qgPhoneNumber"));
        // Submitting also finishes the screen.
        assertTrue(phone.isFinishing());
        // Its other action is a click as before.
        assertEquals(NotificationInterceptionActivity.class.getName(), shadowOf(n.actions[1].actionIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    @Config(instrumentedPackages = "sdk.push.geofence")
    public void geofencesFetchedWithLocationGrantedReachTheGeofenceAddOn() throws Exception {
        // The system's part: location is granted, the process start installs the app's providers (Robolectric's does not),
        // and services are bound for real.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Cleared again in stop.
        System.setProperty("robolectric.bindRealServices", "true");
        Robolectric.setupContentProvider(GeofenceInitProvider.class);
        // One geofence of radius 300 around the given point, returned when the SDK fetches
        // geofences.
        AppHost.server.addGeofence(new JSONObject().put("id", "store-1").put("latitude", 37.56).put("longitude", 126.97).put("radius", 300));
        AppHost.startMain();
        // GeofenceUpdateService keeps the fetched list in a static field, read here once it is
        // non-empty.
        assertTrue(AppHost.runUntil(() -> GeofenceUpdateService.geofences != null && GeofenceUpdateService.geofences.length() > 0, WAIT));
        assertEquals("store-1", GeofenceUpdateService.geofences.getJSONObject(0).getString("id"));
    }

    /** The page engine's history (Robolectric's engine keeps none): each URL loaded is an entry, and it says how far it can go. */
    @Implements(WebView.class)
    public static class EngineWebView extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url) {
            // Loads as before, then records the URL, so the history grows by one entry per load.
            super.loadUrl(url);
            pushEntryToHistory(url);
        }

        @Implementation
        protected boolean canGoBackOrForward(int steps) {
            WebBackForwardList history = copyBackForwardList();
            // Worked case: with 2 entries and index 1, steps -1 gives 0 and is allowed; steps 1
            // gives 2 and is not.
            return history.getCurrentIndex() + steps >= 0 && history.getCurrentIndex() + steps < history.getSize();
        }
    }

    /**
     * Runs under MyApplication with the history-keeping web view shadow, and has no package of its
     * own.
     */
    @Test
    @Config(application = MyApplication.class, shadows = EngineWebView.class)
    public void theOlderAppsPaymentErrorPageRetriesTheStepThatFailed() throws Exception {
        // The post data is a form whose action is the PG step that will fail.
        Intent intent = new Intent(app, PurchaseWebActivity.class).putExtra("extra_post_data", "<form action=\"https://pg.example/pay\">pg</form>");
        WebView view = Robolectric.buildActivity(PurchaseWebActivity.class, intent).setup().get().findViewById(com.wellevel.lgnara.uplus.R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The PG page goes on to its next step, which fails to load.
        client.shouldOverrideUrlLoading(view, "https://pg.example/pay");
        // A load error with no request or error object sends the view to the bundled error page.
        client.onReceivedError(view, null, null);
        assertEquals("file:///android_asset/error.html", view.getUrl());
        // The user taps the error page's retry link.
        Matcher retry = Pattern.compile("<a href=\"([^\"]+)\">다시 시도</a>")
                .matcher(new String(app.getAssets().open("error.html").readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(retry.find());
        // true means the client handles the retry link itself instead of letting the view load it.
        assertTrue(client.shouldOverrideUrlLoading(view, retry.group(1)));
        // The retry goes back to the step that failed, the PG URL.
        assertEquals("https://pg.example/pay", view.getUrl());
    }
}
