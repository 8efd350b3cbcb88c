/*
 * Runs whole user journeys and checks what the SDK sends to the recording server. Each test seeds
 * the server with campaigns, ads, items or personalization, then starts MainActivity. It calls the
 * page bridges with AppHost.callPage as the page's script would, and waits with AppHost.runUntil
 * until the server, the view tree or the recorded scripts show the outcome. flushAtOnce runs
 * before every test and stop after it. campaign builds server data; event and script return the
 * newest matching record.
 */
package app.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.events.storage.EventStore;
import app.inapp.InAppContent;
import app.init.InitState;
import app.personalization.PersonalizationManager;
import app.setup2.SdkCore;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;
import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The marketing SDK's jobs as they run in the app from its start (HostedApplication, then MainActivity from the
 * launcher) against the SDK's local back ends (AppHost.server). The SDK keeps process-wide singletons, and Robolectric
 * keeps one class loader for tests of one configuration: each test names a package of its own
 * (instrumentedPackages), which gives it a class loader of its own, i.e. the fresh process a real start has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = AppHost.RecordingWebView.class)
public class SdkJobsTest {
    private static final Duration WAIT = Duration.ofSeconds(20);

    /** The events come to the server as soon as they are logged (a batch interval of 0). */
    @Before
    public void flushAtOnce() {
        // Set before startMain, so even the start's own events are sent without batching.
        AppHost.server.batchInterval = 0;
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    @Test
    @Config(instrumentedPackages = "sdk.job.start")
    public void startAppliesTheRemoteConfigAndFetchesTheUserWithItsCampaigns() throws Exception {
        // Seeded before the start, so the first user fetch returns the campaign.
        AppHost.server.addCampaign(campaign(7001, "product_viewed"));
        AppHost.startMain();
        // activeCampaigns is checked to be a Map before the cast. Its keys are Long, so 7001L is
        // needed: a boxed Integer 7001 never equals a Long key.
        assertTrue(waitFor(() -> AppHost.server.requests.stream().anyMatch(r -> r.startsWith("GET /user?"))
                && SdkCoordinator.instance.inAppManager.activeCampaigns instanceof Map
                && ((Map<?, ?>) SdkCoordinator.instance.inAppManager.activeCampaigns).containsKey(7001L)));
        // The config's endpoints are applied, and the SDK is ready.
        SharedPreferences prefs = SdkUtils.getSdkPreferences(RuntimeEnvironment.getApplication());
        // The config points each endpoint at the local server: its URL plus /dback, /user or
        // /reco.
        assertEquals(AppHost.server.url() + "/dback", prefs.getString("dback_endpoint", null));
        assertEquals(AppHost.server.url() + "/user", prefs.getString("user_endpoint", null));
        assertEquals(AppHost.server.url() + "/reco", prefs.getString("recommendation_endpoint", null));
        assertTrue(waitFor(() -> SdkCore.instance.lifecycleHolder.getValue() == InitState.Ready));
        // The session started in the foreground: the user server was asked for the in-app campaigns of this user.
        Uri user = Uri.parse(AppHost.server.requests.stream().filter(r -> r.startsWith("GET /user?")).findFirst().get().substring(4));
        // The user fetch carries the app id, the device's user id and the in-app and first-time
        // flags.
        assertEquals("YOUR_APP_ID_2", user.getQueryParameter("appId"));
        assertEquals(String.valueOf(SdkUtils.getOrCreateUserId(RuntimeEnvironment.getApplication())), user.getQueryParameter("userId"));
        assertEquals("1", user.getQueryParameter("inapp"));
        // firstTime is 1 because each test starts with fresh app data.
        assertEquals("1", user.getQueryParameter("firstTime"));
        // The kept value is the parsed InAppContent, which holds the campaign's whenCond.
        InAppContent kept = (InAppContent) ((Map<?, ?>) SdkCoordinator.instance.inAppManager.activeCampaigns).get(7001L);
        assertEquals("product_viewed", kept.whenCond.eventName);
    }

    @Test
    @Config(instrumentedPackages = "sdk.job.inapp")
    public void aCampaignMatchingTheLaunchIsShownAndItsClickAndCloseAreReported() throws Exception {
        // The condition is app_launched, an event the start itself logs, so the campaign shows
        // with no action from the page.
        AppHost.server.addCampaign(campaign(7001, "app_launched"));
        MainActivity activity = AppHost.startMain();
        // Both the badge in the view tree and the displayed event must appear before the test goes
        // on.
        assertTrue(waitFor(() -> activity.findViewById(R.id.badgeView) != null && AppHost.server.eventNames().contains("qg_inapp_displayed")));
        View message = activity.findViewById(R.id.in_app_message_view_id);
        assertTrue(message instanceof InAppMessageView);
        // The message view is attached straight to the activity's content frame.
        assertEquals(activity.findViewById(android.R.id.content), message.getParent());
        // The displayed event reports the campaign id as notificationId.
        assertEquals(7001, event("qg_inapp_displayed").getJSONObject("parameters").getLong("notificationId"));

        // A tap on the badge opens its message; a tap on the message follows the campaign's link.
        View badge = activity.findViewById(R.id.badgeView);
        // A tap: DOWN and UP share the same down time and sit 50 ms apart, both at (10, 10) in the
        // badge's coordinates.
        long time = SystemClock.uptimeMillis();
        badge.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // One second of run time lets the badge open its message.
        AppHost.run(Duration.ofSeconds(1));
        View bubble = activity.findViewById(R.id.leftBubbleView);
        assertEquals(View.VISIBLE, bubble.getVisibility());
        // Clicking the bubble follows the deep link; the close button then reports the close.
        bubble.performClick();
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(waitFor(() -> AppHost.server.eventNames().contains("qg_inapp_clicked") && AppHost.server.eventNames().contains("qg_inapp_closed")));
        // The clicked event carries the campaign's deepLink.
        assertEquals("https://mall.example.com/event", event("qg_inapp_clicked").getJSONObject("parameters").getString("deepLink"));
        assertEquals(7001, event("qg_inapp_closed").getJSONObject("parameters").getLong("notificationId"));
        // The link is opened as an activity whose data string is the campaign URL.
        List<Intent> started = AppHost.startedActivities(activity);
        assertTrue(started.stream().anyMatch(i -> "https://mall.example.com/event".equals(i.getDataString())));
        // After the close, the message view is gone from the tree.
        assertNull(activity.findViewById(R.id.in_app_message_view_id));
    }

    @Test
    @Config(instrumentedPackages = "sdk.job.events")
    public void eventsThePageLogsAreSentInBatchesToTheEventsEndpoint() throws Exception {
        AppHost.server.addCampaign(campaign(7001, "product_viewed"));
        MainActivity activity = ready(AppHost.startMain());
        WebView web = activity.webView;
        assertTrue(waitFor(() -> SdkCoordinator.instance.inAppManager.activeCampaigns instanceof Map
                && ((Map<?, ?>) SdkCoordinator.instance.inAppManager.activeCampaigns).containsKey(7001L)));
        // The page passes the event as JSON with a vts of its own.
        AppHost.callPage(web, "aiqMobileSdk", "logEvent", "{\"eventName\":\"product_viewed\",\"parameters\":{\"product_id\":\"p1\"},\"vts\":12000}");
        // setCustomKey writes grade=gold into the user's profile on the server.
        AppHost.callPage(web, "aiqMobileSdk", "setCustomKey", "{\"key\":\"grade\",\"value\":\"gold\"}");
        assertTrue(waitFor(() -> AppHost.server.eventNames().contains("product_viewed") && "gold".equals(AppHost.server.profile().optString("grade"))));
        JSONObject viewed = event("product_viewed");
        assertEquals("p1", viewed.getJSONObject("parameters").getString("product_id"));
        // The number is read back as a double, so 12000 compares as 12000.0 with no tolerance.
        assertEquals(12000.0, viewed.getDouble("vts"), 0.0);
        // The page sent neither uuid nor qgts; both are added on the device.
        assertTrue(viewed.has("uuid") && viewed.has("qgts"));
        // The page's event matches the campaign's condition: it shows on the main screen.
        assertTrue(waitFor(() -> activity.findViewById(R.id.in_app_message_view_id) != null));
        // The start's own launch events also reached the server.
        assertTrue(AppHost.server.eventNames().containsAll(List.of("first_app_launched", "app_launched")));
        // What the server took is no longer kept on the device.
        assertTrue(waitFor(() -> DatabaseUtils.queryNumEntries(EventStore.instance.database, "minevel_event_string") == 0));
    }

    @Test
    @Config(instrumentedPackages = "sdk.job.ads")
    public void thePageGetsSponsoredAdsAndTheirImpressionsAndClicksAreSent() throws Exception {
        // An ad for placement 11 whose redirect opens a product URL.
        AppHost.server.addAd(11, new JSONObject().put("advertiser_id", "adv1").put("campaign_id", 501).put("ad_id", "ad1")
                .put("creative_id", 601).put("img_url", "https://img.example/milk.png").put("product_id", "p1").put("title", "Milk")
                .put("redirect", new JSONObject().put("type", "url").put("url", "https://mall.example.com/p/1")));
        WebView web = ready(AppHost.startMain()).webView;
        // The arguments are strings, as a page passes them: request id b1, placement 11, at most 2
        // ads. The ad request turns them into placement_id 11 and max_ads 2.
        AppHost.callPage(web, "rmnMobileSdk", "getBanners", "b1", "11", "2");
        // The answer goes back to the page as a script that calls rmnMobileSdk.resolveGetBanners,
        // and the recording web view keeps it.
        assertTrue(waitFor(() -> script("rmnMobileSdk.resolveGetBanners(") != null));
        String resolved = script("rmnMobileSdk.resolveGetBanners(");
        // The quoted request id, the ad id and the image name must all be in that script.
        assertTrue(resolved.contains("\"b1\"") && resolved.contains("ad1") && resolved.contains("milk.png"));
        JSONObject request = AppHost.server.adRequests().get(0);
        assertEquals(11, request.getJSONArray("placements").getJSONObject(0).getInt("placement_id"));
        assertEquals(2, request.getInt("max_ads"));
        // A click on ad1 with m1 as its misc value.
        AppHost.callPage(web, "rmnMobileSdk", "logProductAdClick", "ad1", "m1");
        // Exactly two ad events: the impression of ad1 and the click.
        assertTrue(waitFor(() -> AppHost.server.adEvents().size() == 2));
        assertTrue(AppHost.server.adEvents().stream().anyMatch(e -> e.optString("event_type").equals("impression") && e.optString("ad_id").equals("ad1")));
        assertTrue(AppHost.server.adEvents().stream().anyMatch(e -> e.optString("event_type").equals("click") && e.optString("misc").equals("m1")));
        // Showing the ads is also logged as an ordinary event.
        assertTrue(waitFor(() -> AppHost.server.eventNames().contains("sponsored_ads_showed")));
    }

    @Test
    @Config(instrumentedPackages = "sdk.job.reco")
    public void recommendationsAndPersonalizationComeFromTheServer() throws Exception {
        // The arguments run page, name, type, value. The manager's key joins them as page, type,
        // name with ``|``, which gives main``|``string``|``banner.
        AppHost.server.setPersonalization("main", "banner", "string", "summer");
        AppHost.server.addItem(new JSONObject().put("id", "p1").put("name", "Milk"));
        AppHost.server.addItem(new JSONObject().put("id", "p2").put("name", "Bread"));
        WebView web = ready(AppHost.startMain()).webView;
        assertTrue(waitFor(() -> "summer".equals(PersonalizationManager.config.get("main``|``string``|``banner"))));
        // Request r1 asks scenario s1 for up to 5 items around product p1.
        AppHost.callPage(web, "aiqMobileSdk", "nativeGetRecommendationByScenario", "r1", "{\"scenarioId\":\"s1\",\"productId\":\"p1\",\"num\":5}");
        assertTrue(waitFor(() -> script("aiqMobileSdk.resolveGetRecommendationByScenario(\"r1\"") != null));
        String resolved = script("aiqMobileSdk.resolveGetRecommendationByScenario(\"r1\"");
        // p1 (Milk) is the product the request is about and does not come back; only p2 (Bread)
        // does.
        assertTrue(resolved.contains("Bread") && !resolved.contains("Milk"));
        assertTrue(waitFor(() -> AppHost.server.eventNames().contains("recommendation_impression")));
        // The impression names the scenario it came from.
        assertEquals("s1", event("recommendation_impression").getJSONObject("parameters").getString("scenario_id"));
    }

    @Test
    @Config(instrumentedPackages = "sdk.job.cymenia")
    public void aCymeNiaSessionSendsThePageAndItsEventsAndShowsAPushedCampaign() throws Exception {
        // cart_viewed is registered on the CymeNia back end before the page emits it.
        AppHost.server.cymeNia.listen("cart_viewed");
        MainActivity activity = AppHost.startMain();
        assertTrue(waitFor(() -> SdkCore.instance.lifecycleHolder.getValue() == InitState.Ready));
        // The page message carries its data as a JSON string inside the JSON object.
        AppHost.callPage(activity.webView, "CymeNia", "page", new JSONObject().put("id", "p1")
                .put("data", "{\"page_types\":[\"cart\"],\"is_login\":true,\"cart_price\":12.5,\"url\":\"https://mall.example.com/cart\"}").toString());
        // Waits both for the minevel_id event on the back end and for the reply to request p1
        // dispatched back to the page.
        assertTrue(waitFor(() -> AppHost.server.cymeNia.eventNames().contains("minevel_id") && script("__zc.socket.dispatch('p1'") != null));
        // The first message received is init, with the page data parsed from its string form.
        JSONObject init = AppHost.server.cymeNia.received().get(0);
        assertEquals("init", init.getString("event"));
        assertEquals("cart", init.getJSONObject("data").getJSONArray("page_types").getString(0));
        assertTrue(script("__zc.socket.dispatch('p1'").contains("usid"));

        // data is again a string; the back end sees it as an object with items 2.
        AppHost.callPage(activity.webView, "CymeNia", "emit", "{\"id\":\"e1\",\"event\":\"cart_viewed\",\"data\":\"{\\\"items\\\":2}\"}");
        assertTrue(waitFor(() -> script("__zc.socket.dispatch('e1'") != null));
        assertTrue(AppHost.server.cymeNia.received().stream().anyMatch(e -> e.optString("event").equals("cart_viewed")
                && e.optJSONObject("data").optInt("items") == 2));

        // A campaign whose whenCond event is empty is pushed over the CymeNia connection;
        // pushCampaign must report 1.
        assertEquals(1, AppHost.server.cymeNia.pushCampaign(campaign(7002, "")));
        assertTrue(waitFor(() -> activity.findViewById(R.id.in_app_message_view_id) != null));
        // The view on screen holds the pushed message 7002.
        assertEquals(7002, ((InAppMessageView) activity.findViewById(R.id.in_app_message_view_id)).message.notificationId);
        assertTrue(waitFor(() -> AppHost.server.eventNames().contains("qg_inapp_displayed")));
        assertEquals(7002, event("qg_inapp_displayed").getJSONObject("parameters").getLong("notificationId"));
    }

    @Test
    @Config(instrumentedPackages = "sdk.job.crash")
    public void theSdksCaughtSenderIdErrorIsUploadedAsACrashItem() throws Exception {
        // The app is opened again once the SDK is ready: MainActivity hands the SDK a sender id that the app's Firebase
        // project does not have, and the SDK reports it.
        ready(AppHost.startMain()).finish();
        // This second start is the one that reports the error.
        AppHost.startMain();
        assertTrue(waitFor(() -> !AppHost.server.crashes().isEmpty()));
        JSONObject item = AppHost.server.crashes().get(0);
        // The caught error is sent at warning level, not as fatal.
        assertEquals("warning", item.getString("level"));
        assertTrue(item.getJSONObject("body").toString().contains("IllegalArgumentException"));
        // The exception's message is in the custom stack_trace.
        assertTrue(item.getJSONObject("custom").getString("stack_trace").contains("The sender ID does not match"));
        assertFalse(item.getJSONObject("custom").getString("app_id").isEmpty());
    }

    /** A floating in-app campaign (badge with a message), running now, shown on the event; its icon is on a picture host. */
    private static JSONObject campaign(long id, String event) throws Exception {
        // Times are in seconds: the campaign started a minute ago and ends in an hour, so it stays
        // live through every 20-second wait.
        long now = System.currentTimeMillis() / 1000;
        String icon = AppHost.pictureHost() + "/campaign/icon.png";
        return new JSONObject().put("notificationId", id).put("type", 1).put("startTime", now - 60).put("endTime", now + 3600)
                .put("icon", icon).put("text", "Summer sale").put("badgeCloseButton", true)
                .put("deepLink", "https://mall.example.com/event").put("whenCond", new JSONObject().put("eventName", event));
    }

    /**
     * The SDK becomes ready after the first screen's web view is set up (it is still fetching its config then): the
     * main screen's web view gets the SDK's page bridges once it is ready.
     */
    private static MainActivity ready(MainActivity activity) {
        // Waits for Ready, then checks that both page bridges are on this screen's web view.
        assertTrue(waitFor(() -> SdkCore.instance.lifecycleHolder.getValue() == InitState.Ready));
        assertNotNull(org.robolectric.Shadows.shadowOf(activity.webView).getJavascriptInterface("aiqMobileSdk"));
        assertNotNull(org.robolectric.Shadows.shadowOf(activity.webView).getJavascriptInterface("rmnMobileSdk"));
        return activity;
    }

    private static boolean waitFor(BooleanSupplier condition) {
        return AppHost.runUntil(condition, WAIT);
    }

    /** The last event of the name the events endpoint received. */
    private static JSONObject event(String name) {
        List<JSONObject> events = AppHost.server.events();
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).optString("eventName").equals(name)) return events.get(i);
        }
        throw new AssertionError("no event " + name + " in " + AppHost.server.eventNames());
    }

    /** The last script run in a web view that contains the text, or null. */
    private static String script(String text) {
        // LOADED holds the scripts of every web view in load order, so scanning back finds the
        // newest; null lets waitFor keep polling.
        List<String> loaded = AppHost.RecordingWebView.LOADED;
        for (int i = loaded.size() - 1; i >= 0; i--) {
            if (loaded.get(i).contains(text)) return loaded.get(i);
        }
        return null;
    }
}
