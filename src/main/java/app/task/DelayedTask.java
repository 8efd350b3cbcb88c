/*
 * A Runnable that switches on kind to one of three actions over its two untyped arguments, casting
 * them to the types that kind expects; an unknown kind does nothing. The flush path works with a
 * DataCollector's lock and its sending and sendPending flags. It builds the batch under the lock,
 * releases the lock, and only then hands the batch to the collector's sender, whose callback
 * clears sending.
 */
package app.task;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.bridge.MultiRoleAdapter;
import app.campaign.InAppMessageView;
import app.campaign.SdkUtils;
import app.events.DataCollector;
import app.logging.Logger3;

/**
 * Merged Runnable, by kind. Kind 8 (AppWebViewClient, WebView): clears the web view's back history
 * on the home page. Kind 7 (DataCollector): the SDK's flush. The stored events (oldest first, at
 * most 101), the profile and the user details go out in one batch; while a batch is in flight a
 * flush only marks sendPending, which the success path runs afterwards. Kind 6 (MultiRoleAdapter
 * kind 12, an in-app message view's listener, on show): reports the message as displayed.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DelayedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Puts target in first and leaves second null.
     */
    public DelayedTask(Object target, int kind) {
        this(kind, target, null);
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                flush((DataCollector) first);
                return;
            case 8:
                ((WebView) second).clearHistory();
                return;
            case 6: {
                // The adapter's target must be an InAppMessageView, or the cast throws
                // ClassCastException.
                InAppMessageView view = (InAppMessageView) ((MultiRoleAdapter) first).target;
                view.eventListener.notifyCampaignDisplayed(view.message.notificationId, view.message.type);
                return;
            }
            default:
                return;
        }
    }

    private static void flush(DataCollector collector) {
        JSONObject payload;
        // The lock covers the in-flight check, the reads and the setting of sending, so two
        // flushes cannot both start a batch.
        collector.lock.lock();
        try {
            if (collector.sending) {
                collector.sendPending = true;
                // Returning here still runs the finally block, so the lock is always released.
                return;
            }
            JSONArray events = new JSONArray();
            for (String event : collector.storage.getAllEvents()) {
                // A stored event that is not valid JSON throws; the catch below logs it and drops
                // the whole flush with sending still false.
                events.put(new JSONObject(event));
            }
            // Read again from preferences on every flush, with "{}" when unset, so the collector's
            // objects follow the stored values.
            collector.profile = new JSONObject(SdkUtils.getStringPreference(collector.context, "profileAsString", "{}"));
            collector.userDetails = new JSONObject(SdkUtils.getStringPreference(collector.context, "userDetailsAsString", "{}"));
            // With nothing to send it returns and leaves sending false, so the next flush tries
            // again.
            if (events.length() == 0 && collector.profile.length() == 0 && collector.userDetails.length() == 0) {
                return;
            }
            // The batch carries copies: a value set while it is on its way changes the collector's
            // profile only, and is kept for the next batch (the sent callback drops what was sent).
            payload = new JSONObject().put("events", events).put("profiles", new JSONObject(collector.profile.toString()))
                    .put("user_details", new JSONObject(collector.userDetails.toString()));
            collector.sending = true;
        } catch (Throwable error) {
            Logger3.logger.error(error, "flush failed");
            return;
        } finally {
            collector.lock.unlock();
        }
        // Sent outside the lock so a slow send does not block other flushes; the callback clears
        // sending whatever the error, without taking the lock.
        collector.sender.send(collector, payload, error -> collector.sending = false);
    }
}
