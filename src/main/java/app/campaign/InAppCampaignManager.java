/*
 * Campaign state is one LinkedHashMap from notification id to InAppContent. It is loaded from the
 * "AIQ_INAPP" preference at construction and written back by saveCampaigns after each change, and
 * the ReentrantLock guards it together with currentCampaign and displayedCampaignId. A tracked
 * event goes through matchAndDisplay, which filters by isDue, trigger name, conditionsMatch and
 * preconditionsMet, then posts a CountdownStarter to the main thread. A display is recorded by
 * onCampaignDisplayed, and a failed display can be retried through rematchAndDisplay.
 */
package app.campaign;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import android.webkit.WebView;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.Callback;
import app.cymenia.EventTracker;
import app.prefs.CacheStore;
import app.tracking.InitData;
import app.util3.EmitTask;

import app.bridge.MultiRoleAdapter;
import app.buffer.ActionHelper;
import app.eventlog.EventDbHelper;
import app.inapp.InAppContent;
import app.json.JsonOperation;
import app.logging.Logger3;
import app.runtime.AppLifecycleTracker;
import app.util2.ConditionMatcher;
import app.util3.ReflectionUtils;

/**
 * Keeps the in-app campaigns received from the user server, matches tracked events against their
 * trigger rules and display limits, and starts the countdown that shows the matched one. The same
 * class also serves as the CymeNia session manager, so its shared fields are untyped.
 */
public final class InAppCampaignManager {
    /**
     * The ReentrantLock, created only by the Application constructor, so every method that locks
     * needs an instance built that way.
     */
    public Object lock;
    /**
     * The Application through which campaigns are read, saved and reported.
     */
    public Object context;
    /** The SDK preferences holder (app.config.ContextHolder) for in-app campaigns. */
    public Object socket;
    /** Canonical names of activities on which campaigns are not shown. */
    public Object closedCampaigns;
    /** The campaign matched last, waiting for or showing on screen. */
    public Object currentCampaign;
    /** The InAppMessageView on screen. */
    public Object pendingCampaigns;
    /** The listener (MultiRoleAdapter kind 12) told when a campaign is displayed. */
    public Object retryTask;
    public Object storage;
    /** The CountDownTimer that shows the matched campaign after its delay. */
    public Object countdownTimer;
    /**
     * Boxed notification id of the campaign displayed last, written by onCampaignDisplayed under
     * the lock.
     */
    public Object displayedCampaignId;
    /** Campaigns by notification id, in the order the server sent them. */
    public Object activeCampaigns;
    /** Whether campaign views are shown; matching goes on either way. */
    public boolean enabled = true;
    // The CymeNia session role (the manager that ConfigureTask builds with the no-arg
    // constructor); socket is then its app.cymenia.EventTracker.
    /** The CymeNia id cache (app.cymenia.AppViewModel). */
    public CacheStore cymeNiaCacheStorage;
    /** The page data that opens the session, until its init reply arrives. */
    public InitData initData;
    /** The page types of the tracked page. */
    public Collection pageTypeSet;
    /** The context of the tracked web view, the page the session ids belong to. */
    public Object activityHolder;
    /** The tracked web view (app.cymenia.TrackTarget). */
    public Object campaignHistory;
    /** The RESET_SESSION receiver. */
    public Object lifecycleListener;

    /**
     * Leaves lock and activeCampaigns null, so the locking campaign methods cannot run on an
     * instance built this way.
     */
    public InAppCampaignManager() {
    }

    public InAppCampaignManager(Application application) {
        this.context = application;
        this.socket = SdkCoordinator.getPrefsHolder(application);
        this.lock = new ReentrantLock();
        this.closedCampaigns = new HashSet<String>();
        this.retryTask = new MultiRoleAdapter(this, 12);
        this.activeCampaigns = loadCampaigns(application);
        // The lifecycle listener is registered last, after the fields set above.
        AppLifecycleTracker.Companion.getTracker().addListener(new ForegroundLifecycleListener(this, 1));
    }

    private static LinkedHashMap<Long, InAppContent> loadCampaigns(Context context) {
        LinkedHashMap<Long, InAppContent> campaigns = new LinkedHashMap<>();
        // The stored value is the JSON array of campaign objects that saveCampaigns writes.
        String stored = SdkUtils.getStringPreference(context, "AIQ_INAPP", "");
        if (stored == null || stored.isEmpty()) {
            return campaigns;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                InAppContent content = ReflectionUtils.parseCampaign(array.getJSONObject(i));
                // A repeated notification id overwrites the earlier campaign but keeps the
                // position where that id first appeared.
                campaigns.put(content.notificationId, content);
            }
        } catch (Throwable th) {
            // Campaigns parsed before a bad entry are kept; the entries after it are skipped.
            Logger3.logger.error(th, "load campaigns failed");
        }
        return campaigns;
    }

    private LinkedHashMap<Long, InAppContent> campaigns() {
        return (LinkedHashMap<Long, InAppContent>) this.activeCampaigns;
    }

    /** Persists the campaigns with their display history, so limits hold across restarts. */
    public final void saveCampaigns() {
        // The shown callers hold the lock, and the whole list is rewritten on every call.
        JSONArray array = new JSONArray();
        for (InAppContent content : campaigns().values()) {
            array.put(content.toJson());
        }
        SdkUtils.setStringPreference((Context) this.context, "AIQ_INAPP", array.toString());
    }

    /**
     * Replaces the campaigns by the ones received; a campaign that was already known keeps its
     * display history and its shown and closed flags.
     */
    public final void addCampaigns(List<InAppContent> received) {
        ReentrantLock reentrantLock = (ReentrantLock) this.lock;
        reentrantLock.lock();
        try {
            LinkedHashMap<Long, InAppContent> old = campaigns();
            // Building a fresh map drops every campaign missing from the received list, together
            // with its history.
            LinkedHashMap<Long, InAppContent> campaigns = new LinkedHashMap<>();
            for (InAppContent content : received) {
                InAppContent known = old.get(content.notificationId);
                if (known != null) {
                    // A received history, when present, replaces the stored one instead of being
                    // merged with it.
                    if (content.displayHistory.isEmpty()) {
                        content.displayHistory.addAll(known.displayHistory);
                    }
                    // Both flags can only go from false to true across a refresh. For example,
                    // known.shown true and content.shown false gives true, so a campaign shown or
                    // closed for good stays so.
                    content.shown = content.shown || known.shown;
                    content.closePermanent = content.closePermanent || known.closePermanent;
                }
                campaigns.put(content.notificationId, content);
            }
            this.activeCampaigns = campaigns;
            Logger3.logger.debug("add campaigns: %d", campaigns.size());
            saveCampaigns();
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Finds the first campaign whose trigger event and conditions match, that is running and
     * within its display limits, and shows it after its delay. Returns whether one matched.
     */
    public final boolean matchAndDisplay(String eventName, JSONObject parameters, Long excludedId) {
        ReentrantLock reentrantLock = (ReentrantLock) this.lock;
        reentrantLock.lock();
        try {
            long now = SdkUtils.currentTimeSeconds();
            JSONObject params = parameters != null ? parameters : new JSONObject();
            // Campaigns are tried in map order, so when several match, the earliest one the server
            // sent wins.
            for (InAppContent content : campaigns().values()) {
                // excludedId is unboxed and compared by value. The trigger name ignores case, so
                // "Purchase" matches "purchase".
                if ((excludedId != null && excludedId == content.notificationId) || !isDue(content, now)
                        || !content.whenCond.eventName.equalsIgnoreCase(eventName) || !conditionsMatch(content, params)
                        || !preconditionsMet(content)) {
                    continue;
                }
                Logger3.logger.debug("match and display: %s, %d", eventName, content.notificationId);
                // currentCampaign is set under the lock, before the countdown is posted.
                this.currentCampaign = content;
                // delayTime is in seconds, so 5 gives a 5000 ms countdown. The parameters go to
                // the starter as passed, possibly null, not the empty object used for matching.
                ActionHelper.post(new CountdownStarter(content.delayTime * 1000L, this, content, eventName, parameters));
                return true;
            }
            Logger3.logger.debug("match and display but no campaign: %s", eventName);
            return false;
        } finally {
            reentrantLock.unlock();
        }
    }

    private static boolean isDue(InAppContent content, long now) {
        List<Number> history = content.displayHistory;
        // Times here are seconds from SdkUtils.currentTimeSeconds, and an empty history counts as
        // last shown at 0.
        long lastShown = history.isEmpty() ? 0L : history.get(history.size() - 1).longValue();
        // With start 100 and end 200, the campaign is due for now 100 to 199. A negative
        // maxNumTimesToShow means no limit, and 0 means never. With msgInterval 3600, last shown
        // at 1000 and now 4000, the gap of 3000 is below 3600, so the campaign is not due.
        return now >= content.startTime && now < content.endTime && !content.closePermanent
                && !(content.showOnce && content.shown)
                && (content.maxNumTimesToShow < 0 || history.size() < content.maxNumTimesToShow)
                && (content.msgInterval <= 0 || now - lastShown >= content.msgInterval);
    }

    /** All conditions must hold with operator "and", any one with another operator. */
    private static boolean conditionsMatch(InAppContent content, JSONObject params) {
        ArrayList conditions = content.whenCond.conditions;
        if (conditions.isEmpty()) {
            return true;
        }
        // A null operator, or any operator other than "and", means "any".
        boolean all = "and".equalsIgnoreCase(content.whenCond.operator);
        for (Iterator it = conditions.iterator(); it.hasNext(); ) {
            boolean matched = ConditionMatcher.matches((JsonOperation) it.next(), params);
            // The loop stops at the first deciding result: the first false under "and", otherwise
            // the first true. If none decides, every "and" condition held, or no "any" condition
            // did.
            if (matched != all) {
                return matched;
            }
        }
        return all;
    }

    /**
     * Within the precondition time range, every "includes" event must have been logged and no
     * "excludes" event (the log of tracked events keeps one day).
     */
    private boolean preconditionsMet(InAppContent content) {
        if (content.preconditions == null) {
            return true;
        }
        EventDbHelper eventLog = EventDbHelper.Companion.getInstance((Context) this.context);
        if (eventLog.database == null) {
            // Without the event database, a campaign with preconditions never matches.
            return false;
        }
        String unit = content.preconditions.timeRange.unit.toLowerCase(java.util.Locale.ROOT);
        // Units are matched by prefix, so "days" and "Day" both mean a day, and an unknown unit
        // counts as seconds. For example, value 2 with unit "Hours" gives since = now − 7,200,000
        // ms.
        long unitMillis = unit.startsWith("day") ? 86400000L : unit.startsWith("hour") ? 3600000L
                : unit.startsWith("minute") ? 60000L : 1000L;
        // Unlike isDue, this check works in milliseconds.
        long since = System.currentTimeMillis() - content.preconditions.timeRange.value * unitMillis;
        for (String event : content.preconditions.includes.events) {
            if (eventLog.countSince(event, since) == 0) {
                return false;
            }
        }
        for (String event : content.preconditions.excludes.events) {
            if (eventLog.countSince(event, since) > 0) {
                return false;
            }
        }
        return true;
    }

    /** Matches the same event again without the campaign that failed to show. */
    public final boolean rematchAndDisplay(long failedId, String eventName, JSONObject parameters) {
        // A null event name gives false without any matching.
        return eventName != null && matchAndDisplay(eventName, parameters, failedId);
    }

    /** Records the display in the campaign's history and sends the receipt event. */
    public final void onCampaignDisplayed(Context context, long notificationId, int typeCode) {
        ReentrantLock reentrantLock = (ReentrantLock) this.lock;
        InAppContent content;
        reentrantLock.lock();
        try {
            // Set even for an id that is not among the stored campaigns.
            this.displayedCampaignId = notificationId;
            content = campaigns().get(notificationId);
            if (content != null) {
                content.shown = true;
                content.displayHistory.add(SdkUtils.currentTimeSeconds());
                saveCampaigns();
            }
        } finally {
            reentrantLock.unlock();
        }
        // A campaign pushed over the CymeNia session is not among the fetched ones: its display is reported too.
        if (content != null && !content.sendReceipt) {
            // Only a stored campaign with sendReceipt off skips the event; an unknown id is always
            // reported.
            return;
        }
        // The event is sent after the lock is released, so sending never holds it.
        try {
            JSONObject params = new JSONObject().put("notificationId", notificationId).put("type", typeCode);
            SdkCoordinator.getInstance(context).sendEventWithParams("qg_inapp_displayed", params);
        } catch (Throwable th) {
            Logger3.logger.error(th, "Log qg_inapp_displayed failed.");
        }
    }

    /** A conversion of the tracked page: sent on a ready session, else kept for the init reply. */
    public final void onConversion(WebView webView, String data) {
        final EventTracker tracker = (EventTracker) this.socket;
        final JSONObject conversion;
        try {
            // Parsing happens on the calling thread, and invalid JSON is dropped with a warning.
            conversion = new JSONObject(data);
        } catch (JSONException e) {
            Logger3.logger.warn(e, "conversion data invalid: %s", data);
            return;
        }
        tracker.post(() -> {
            // ready is read inside the posted task, when that task runs rather than at this call.
            // A second conversion that arrives before ready replaces the one kept earlier.
            if (tracker.ready) {
                new EmitTask("conversion", conversion, null, tracker, 4).run();
            } else {
                tracker.pendingConversion = conversion;
            }
        });
    }

    /** An event of the tracked page, sent to the session with the page's reply handler. */
    public final void onEmit(WebView webView, String event, Object data, Callback reply) {
        // While enabled is false, every emit is dropped and its reply callback is never called.
        if (!this.enabled) {
            Logger3.logger.debug("onEmit but data collection disabled: %s", event);
            return;
        }
        EventTracker tracker = (EventTracker) this.socket;
        tracker.post(new EmitTask(event, data, reply, tracker, 4));
    }

    /** Sends the failure of a campaign as an event, with the error key and its details. */
    public final void reportInAppFailed(long notificationId, CampaignError error, Map details) {
        Logger3.logger.debug("in-app failed: %d, %s, %s", notificationId, error, details);
        try {
            // details go in first, so any "notificationId" or "error" keys in them are replaced by
            // the values below. A null error throws inside the try and is only logged, so no event
            // is sent.
            JSONObject params = details != null ? new JSONObject(details) : new JSONObject();
            params.put("notificationId", notificationId).put("error", error.key);
            SdkCoordinator.getInstance((Context) this.context).sendEventWithParams("qg_inapp_failed", params);
        } catch (Throwable th) {
            Logger3.logger.error(th, "Log qg_inapp_failed failed.");
        }
    }
}
