/*
 * Checks the in-app campaign rules and the event batching under Robolectric. The first two tests
 * drive an InAppCampaignManager directly. Their campaigns are built as JSON and parsed through
 * ReflectionUtils.parseCampaign, and matchAndDisplay reports whether a campaign was shown for an
 * event. The precondition test puts a fresh manager into the SdkCoordinator singleton and supplies
 * logged events in two ways: a row written straight to the event database and calls to sendEvent.
 * The batch test points the event endpoint at a local server and stops the collector's timed
 * flush, so only the count of stored rows can set off a send.
 */
package app.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;

import app.eventlog.EventDbHelper;
import app.inapp.InAppContent;
import app.server.MinevelServer;
import app.util3.ReflectionUtils;

import java.time.Duration;
import java.util.List;

import kr.co.wellevel.commerce.core.host.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The rules the SDK's jobs rest on: which in-app campaign an event shows (trigger, conditions, run window, display
 * limits, event preconditions) and when stored events are sent. Tests that build the SDK's singletons name a package
 * of their own (instrumentedPackages), for a class loader, i.e. a process, of their own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkRulesTest {
    /**
     * Robolectric creates this application anew for each test; every manager and database in the
     * tests is built on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCampaignMatchesItsEventWhenItsConditionsHoldWithinItsRunWindow() throws Exception {
        // Campaign run windows are in epoch seconds, so the millisecond clock is divided by 1000.
        // The logged-event rows in the precondition test keep milliseconds.
        long now = System.currentTimeMillis() / 1000;
        InAppCampaignManager manager = new InAppCampaignManager(app);
        // Campaign 1 needs both conditions ("and") and campaign 2 needs either one ("or").
        // Campaign 3 starts ten minutes from now and campaign 4 ended a second ago, so no
        // sale_viewed campaign is inside its window.
        manager.addCampaigns(List.of(
                campaign(1, "product_viewed", "and", new JSONArray()
                        .put(condition("gt", "price", 100)).put(condition("contains", "name", "milk"))),
                campaign(2, "cart_viewed", "or", new JSONArray()
                        .put(condition("equals", "grade", "gold")).put(condition("gte", "count", 3))),
                campaign(3, "sale_viewed", "", new JSONArray(), now + 600, now + 3600),
                campaign(4, "sale_viewed", "", new JSONArray(), now - 3600, now - 1)));
        // The event name matches regardless of case. Here 150 > 100, and "Fresh Milk" passes
        // contains "milk", so the contains check also ignores case.
        assertTrue(manager.matchAndDisplay("PRODUCT_VIEWED", params("price", 150, "name", "Fresh Milk"), null));
        // 50 fails gt 100, so the "and" fails although the name condition holds.
        assertFalse(manager.matchAndDisplay("product_viewed", params("price", 50, "name", "Fresh Milk"), null));
        // The same price sent as the string "150" does not satisfy gt.
        assertFalse(manager.matchAndDisplay("product_viewed", params("price", "150", "name", "Fresh Milk"), null));
        // "silver" fails equals "gold", but count 3 meets gte 3, and "or" needs only one.
        assertTrue(manager.matchAndDisplay("cart_viewed", params("grade", "silver", "count", 3), null));
        // "Gold" passes equals "gold" regardless of case, so the failing count of 1 does not
        // matter.
        assertTrue(manager.matchAndDisplay("cart_viewed", params("grade", "Gold", "count", 1), null));
        // Neither condition holds: silver is not gold, and 2 < 3.
        assertFalse(manager.matchAndDisplay("cart_viewed", params("grade", "silver", "count", 2), null));
        // Not yet started, and ended.
        assertFalse(manager.matchAndDisplay("sale_viewed", null, null));
        // A campaign that failed to show is left out when the same event is matched again.
        assertFalse(manager.rematchAndDisplay(2, "cart_viewed", params("grade", "gold")));
    }

    @Test
    public void displayLimitsHoldBackACampaignAlsoAfterTheServerSendsItAgain() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        InAppCampaignManager manager = new InAppCampaignManager(app);
        // Each campaign carries one limit: shown once, shown at most twice, at least 3600 s
        // between displays, or closePermanent.
        JSONObject once = json(1, "a", "", new JSONArray(), now - 60, now + 3600).put("showOnce", true);
        JSONObject twice = json(2, "b", "", new JSONArray(), now - 60, now + 3600).put("maxNumTimesToShow", 2);
        JSONObject hourly = json(3, "c", "", new JSONArray(), now - 60, now + 3600).put("msgInterval", 3600);
        JSONObject closed = json(4, "d", "", new JSONArray(), now - 60, now + 3600).put("closePermanent", true);
        manager.addCampaigns(List.of(parse(once), parse(twice), parse(hourly), parse(closed)));
        // Records one display for each of campaigns 1 to 3, with 1 passed as the last argument
        // each time. Campaign 4 is never displayed.
        for (long id = 1; id <= 3; id++) manager.onCampaignDisplayed(app, id, 1);
        assertFalse(manager.matchAndDisplay("a", null, null));
        // Only one of its two allowed displays has been used, so b still shows.
        assertTrue(manager.matchAndDisplay("b", null, null));
        // Its last display was moments ago, inside the 3600 s interval.
        assertFalse(manager.matchAndDisplay("c", null, null));
        // closePermanent alone holds d back, with no display recorded.
        assertFalse(manager.matchAndDisplay("d", null, null));
        manager.onCampaignDisplayed(app, 2, 1);
        // The second display reaches maxNumTimesToShow of 2.
        assertFalse(manager.matchAndDisplay("b", null, null));
        // The user server sends the campaigns again, without their display history: the limits still hold.
        manager.addCampaigns(List.of(parse(once), parse(twice), parse(hourly)));
        assertFalse(manager.matchAndDisplay("a", null, null));
        assertFalse(manager.matchAndDisplay("b", null, null));
        // An hour after its last display the hourly campaign is due again.
        InAppContent kept = (InAppContent) ((java.util.Map<?, ?>) manager.activeCampaigns).get(3L);
        // Index 0 exists only because the resent campaign kept its display history; set would
        // throw on an empty list. Putting that display at now - 3600 puts it at least one full
        // interval back, which counts as due.
        kept.displayHistory.set(0, now - 3600);
        assertTrue(manager.matchAndDisplay("c", null, null));
    }

    @Test
    @Config(instrumentedPackages = "sdk.rules.preconditions")
    public void preconditionsNeedTheIncludedAndNoExcludedEventsWithinTheirTimeRange() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        // The singleton is built in this test's own class loader. A new manager is put into it so
        // that only the checkout campaign is active.
        SdkCoordinator coordinator = SdkCoordinator.getInstance(app);
        InAppCampaignManager manager = coordinator.inAppManager = new InAppCampaignManager(app);
        // Over the last hour, a cart_added event must have been logged and no purchase event may
        // have been logged.
        JSONObject checkout = json(1, "checkout", "", new JSONArray(), now - 60, now + 3600).put("preconditions", new JSONObject()
                .put("timeRange", new JSONObject().put("unit", "hour").put("value", 1))
                .put("includes", new JSONObject().put("events", new JSONArray().put("cart_added")))
                .put("excludes", new JSONObject().put("events", new JSONArray().put("purchase"))));
        manager.addCampaigns(List.of(parse(checkout)));
        // Logged two hours ago: outside the range.
        ContentValues old = new ContentValues();
        old.put("name", "cart_added");
        // The timestamp is in milliseconds: 7,200,000 ms is two hours back, outside the one-hour
        // range.
        old.put("timestamp", System.currentTimeMillis() - 7200000L);
        EventDbHelper.Companion.getInstance(app).database.insert("minevel_logged_event", null, old);
        // The only cart_added is out of range, so the include rule fails.
        assertFalse(manager.matchAndDisplay("checkout", null, null));
        coordinator.sendEvent("cart_added");
        // After sendEvent, the in-range cart_added meets the include rule.
        assertTrue(manager.matchAndDisplay("checkout", null, null));
        coordinator.sendEvent("purchase");
        // A purchase within the hour now meets the exclude rule and holds the campaign back.
        assertFalse(manager.matchAndDisplay("checkout", null, null));
    }

    @Test
    @Config(instrumentedPackages = "sdk.rules.batch")
    public void storedEventsAreSentTogetherOnceAHundredPileUp() throws Exception {
        try (MinevelServer server = new MinevelServer()) {
            // The endpoint preference is written before the coordinator is built, so it is already
            // in place when the coordinator starts.
            SdkUtils.setStringPreference(app, "dback_endpoint", server.url() + "/dback");
            SdkCoordinator coordinator = SdkCoordinator.getInstance(app);
            // Only the row count may send here: the collector's timer is stopped.
            coordinator.dataCollector.scheduledFlush.cancel(false);
            // Saves 99 events, e1 to e99, one short of the hundred.
            for (int i = 1; i < 100; i++) coordinator.saveEvent(new JSONObject().put("eventName", "e" + i));
            // Waiting on an empty task on each executor gives the work queued before it time to
            // run before the no-POST check.
            coordinator.dataCollector.executor.submit(() -> { }).get();
            coordinator.restClient.executor.submit(() -> { }).get();
            assertFalse(server.requests.contains("POST /dback"));
            // The hundredth stored event sets off the send.
            coordinator.saveEvent(new JSONObject().put("eventName", "e100"));
            assertTrue(AppHost.runUntil(() -> server.events().size() == 100, Duration.ofSeconds(20)));
            // All 100 events arrived in a single POST.
            assertEquals(1L, server.requests.stream().filter("POST /dback"::equals).count());
            // After a successful send the stored rows are removed, leaving minevel_event_string
            // empty.
            assertTrue(AppHost.runUntil(() -> DatabaseUtils.queryNumEntries(coordinator.dataCollector.storage.database, "minevel_event_string") == 0,
                    Duration.ofSeconds(20)));
        }
    }

    /**
     * The run window goes from a minute ago to an hour from now, so "now" always falls inside it.
     */
    private static InAppContent campaign(long id, String event, String operator, JSONArray conditions) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        return parse(json(id, event, operator, conditions, now - 60, now + 3600));
    }

    private static InAppContent campaign(long id, String event, String operator, JSONArray conditions, long start, long end) throws Exception {
        return parse(json(id, event, operator, conditions, start, end));
    }

    /** A control-group campaign as the user server sends it (no receipt event, so no SDK is needed). */
    private static JSONObject json(long id, String event, String operator, JSONArray conditions, long start, long end) throws Exception {
        // whenCond holds the trigger event name, the operator that joins the conditions ("and",
        // "or" or empty) and the condition list.
        return new JSONObject().put("notificationId", id).put("type", 0).put("startTime", start).put("endTime", end).put("sendReceipt", false)
                .put("whenCond", new JSONObject().put("eventName", event).put("operator", operator).put("conditions", conditions));
    }

    private static InAppContent parse(JSONObject json) throws Exception {
        // Parsing a re-serialised copy means later puts on the caller's object cannot reach an
        // already parsed campaign. The display-limit test reuses those objects.
        return ReflectionUtils.parseCampaign(new JSONObject(json.toString()));
    }

    private static JSONObject condition(String op, String param, Object value) throws Exception {
        // Applies operator op (gt, gte, equals or contains in these tests) to the named event
        // parameter, against value.
        return new JSONObject().put("op", op).put("param", param).put("value", value);
    }

    private static JSONObject params(Object... pairs) throws Exception {
        JSONObject json = new JSONObject();
        // Takes alternating name and value arguments. An odd count runs past the array, and a
        // non-String name fails the cast.
        for (int i = 0; i < pairs.length; i += 2) json.put((String) pairs[i], pairs[i + 1]);
        return json;
    }
}
