/*
 * Checks SDK work that runs only when the remote config or the host enables it. Each test sets the
 * server's configValues or the host's referrer before AppHost.startMain, then waits with
 * AppHost.runUntil until the recording server, the job scheduler or the SDK state shows the
 * outcome. Page calls go through AppHost.callPage on the web view of a screen opened after the SDK
 * is Ready. stop shuts the host down after every test, so the next one starts clean.
 */
package app.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.init.InitState;
import app.setup2.SdkCore;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK's jobs that its remote config switches on (push booster, deep-link attribution, install referrer) and its
 * session analytics uploads (sessions, fatal errors), from the app's start against the SDK's local back ends
 * (AppHost.server). Each test names a package of its own (instrumentedPackages): a class loader, i.e. a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = {AppHost.RecordingWebView.class, AppHost.WorkJobScheduler.class})
public class SdkConfigJobsTest {
    private static final Duration WAIT = Duration.ofSeconds(20);
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        AppHost.stop();
    }

    @Test
    @Config(instrumentedPackages = "sdk.config.booster")
    public void thePushBoosterJobIsScheduledAndSendsTheStoredEvents() throws Exception {
        // configValues is a JSONObject, so the puts chain; the values are set before startMain
        // because the start fetches the config.
        AppHost.server.configValues.put("enablePushBooster", true).put("pbFetchInterval", 15);
        AppHost.server.batchInterval = 3600;
        MainActivity first = AppHost.startMain();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertTrue(waitFor(() -> scheduler.getPendingJob(73635609) != null));
        // pbFetchInterval is taken in minutes: 15 becomes 15 × 60 000 = 900 000 ms as the job's
        // maximum execution delay.
        assertEquals(15 * 60_000L, scheduler.getPendingJob(73635609).getMaxExecutionDelayMillis());
        // The launch events go out with the first batch; what the page logs next waits for the hourly batch, or the job.
        assertTrue(waitFor(() -> AppHost.server.eventNames().contains("app_launched")));
        // The launcher intent opens the app again on a new MainActivity after the first one
        // finishes.
        WebView web = reopen(first, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class)).webView;
        AppHost.callPage(web, "aiqMobileSdk", "logEvent", "{\"eventName\":\"product_viewed\",\"parameters\":{\"product_id\":\"p1\"}}");
        AppHost.run(Duration.ofSeconds(2));
        // Two seconds of run time is far short of the 3600 batch interval, so the event is still
        // held on the device.
        assertFalse(AppHost.server.eventNames().contains("product_viewed"));
        // Running the scheduled job by hand is what sends the stored event.
        AppHost.runJob(app, 73635609);
        assertTrue(waitFor(() -> AppHost.server.eventNames().contains("product_viewed")));
    }

    @Test
    @Config(instrumentedPackages = "sdk.config.attribution")
    public void eventsAfterADeepLinkCarryItsCampaignWithinTheAttributionWindow() throws Exception {
        // Here batchInterval sits inside the dataCollector object: 0 sends events at once, and the
        // window of 3600 is expected back unchanged in each event's ads.attribution_window.
        AppHost.server.configValues.put("dataCollector", new JSONObject().put("batchInterval", 0).put("deepLinkAttributionWindow", 3600));
        // redirectUrl decodes to /goods/12; utm_source and utm_campaign are what the later event
        // must carry.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wellevel://open?redirectUrl=%2Fgoods%2F12&utm_source=kakao&utm_campaign=may"))
                .setClass(app, MainActivity.class);
        // The second screen handles the deep link after the SDK is Ready, so the attribution is in
        // place before the page logs.
        WebView web = reopen(AppHost.startMain(), link).webView;
        AppHost.callPage(web, "aiqMobileSdk", "logEvent", "{\"eventName\":\"product_viewed\",\"parameters\":{\"product_id\":\"p1\"}}");
        assertTrue(waitFor(() -> AppHost.server.eventNames().contains("product_viewed")));
        JSONObject viewed = event("product_viewed");
        assertEquals("kakao", viewed.getString("utm_source"));
        assertEquals("may", viewed.getString("utm_campaign"));
        assertEquals(3600, viewed.getJSONObject("ads").getLong("attribution_window"));
    }

    @Test
    @Config(instrumentedPackages = "sdk.config.referrer")
    public void theInstallReferrerFromPlayReachesTheUserDetails() throws Exception {
        // Set before the start, so the referrer read during start finds this value.
        AppHost.installReferrer = "utm_source=partner&utm_medium=banner";
        AppHost.server.configValues.put("dataCollector", new JSONObject().put("batchInterval", 0).put("trackInstallReferrer", true));
        AppHost.startMain();
        // The raw referrer string reaches the user details unchanged, not split into utm fields.
        assertTrue(waitFor(() -> "utm_source=partner&utm_medium=banner".equals(AppHost.server.userDetails().optString("install_referrer"))));
    }

    @Test
    @Config(instrumentedPackages = "sdk.config.session")
    public void aSessionIsUploadedWhenTheUserOpensTheApp() throws Exception {
        // The app's process is up (the host started it, as for a push) and the SDK has its config when the user opens it.
        assertTrue(waitFor(() -> SdkCore.instance.lifecycleHolder.getValue() == InitState.Ready));
        AppHost.startMain();
        assertTrue(waitFor(() -> !AppHost.server.sessions().isEmpty()));
        assertEquals("sessions", AppHost.server.sessions().get(0).getString("event"));
        // One open of the app gives a ce_count of 1.
        assertEquals(1, AppHost.server.sessions().get(0).getInt("ce_count"));
    }

    @Test
    @Config(instrumentedPackages = "sdk.config.crash")
    public void aFatalErrorOfTheSdkIsUploadedOnTheNextStart() throws Exception {
        MainActivity first = AppHost.startMain();
        assertTrue(waitFor(() -> SdkCore.instance.lifecycleHolder.getValue() == InitState.Ready));
        // A thread of the SDK dies of an uncaught exception: the runtime hands it to the default handler.
        IllegalStateException crash = new IllegalStateException("render failed");
        // A single frame in an SDK class; the null file name and line -1 leave the frame with no
        // source position.
        crash.setStackTrace(new StackTraceElement[] {new StackTraceElement("com.minevel.aiqua.sdk.NotificationJobIntentService", "onHandleWork", null, -1)});
        // The handler is called directly; the Thread is created only as an argument and never
        // started.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("sdk"), crash);
        // The user opens the app again (on a device, in a new process): the SDK's start uploads what the crash left.
        first.finish();
        AppHost.startMain();
        assertTrue(waitFor(() -> AppHost.server.sessions().stream().anyMatch(s -> s.optString("event").equals("fatal_error"))));
        JSONObject error = AppHost.server.sessions().stream().filter(s -> s.optString("event").equals("fatal_error")).findFirst().get();
        // ce_error holds the exception in its Throwable.toString form: class name, a colon, then
        // the message.
        assertEquals("java.lang.IllegalStateException: render failed", error.getString("ce_error"));
        assertEquals(1, error.getInt("ce_count"));
    }

    /** The user leaves the ready app and opens it again (by the intent): the new screen's web view has the SDK's page bridges. */
    private static MainActivity reopen(MainActivity first, Intent intent) {
        // Waiting for Ready before finishing means the second screen comes up with the SDK already
        // set up.
        assertTrue(waitFor(() -> SdkCore.instance.lifecycleHolder.getValue() == InitState.Ready));
        first.finish();
        return AppHost.startMain(intent);
    }

    private static boolean waitFor(BooleanSupplier condition) {
        // Each caller asserts on the result, so a condition that does not hold within the 20
        // seconds of WAIT fails the test.
        return AppHost.runUntil(condition, WAIT);
    }

    /** The last event of the name the events endpoint received. */
    private static JSONObject event(String name) {
        List<JSONObject> events = AppHost.server.events();
        // Scanning from the end returns the newest of several events with the same name.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).optString("eventName").equals(name)) return events.get(i);
        }
        throw new AssertionError("no event " + name + " in " + AppHost.server.eventNames());
    }
}
