/*
 * Holds the state for batching analytics data: cached profile and user-details JSON restored from
 * string preferences, an event store, a sender, and a single-thread scheduled executor that runs
 * flushTask. updateBatchInterval reads the configured interval and either schedules flushTask at a
 * fixed rate or queues it once when the interval is zero. updateUserDetails merges new keys under
 * the lock, persists the result, and queues an immediate flush in that zero-interval mode. After a
 * successful send, removeMatchingKeys drops stored values the server has already received.
 */
package app.events;

import app.logging.Logger3;
import app.campaign.SdkUtils;

import app.config.ContextHolder;

import app.events.storage.EventStore;

import app.network.SendTask;

import app.rest.RestClient;

import app.task.DelayedTask;


import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DataCollector {
    public String advertisingId;
    public final Context context;
    /**
     * Wall-clock milliseconds of the last advertising-info refresh, read and set by BatchRunnable
     * kind 0 to enforce its 5-second spacing.
     */
    public long lastFlushTime;
    /**
     * Seconds between scheduled flushes. A value of 0 means there is no periodic schedule, and a
     * change to 0 queues one flush at once.
     */
    public long batchIntervalSeconds;
    /**
     * Handle of the fixed-rate schedule. It is cancelled and replaced whenever the interval
     * changes, and it stays null while the interval is 0.
     */
    public ScheduledFuture scheduledFlush;
    /**
     * Cleared by the send-success callback, which then checks sendPending.
     */
    public boolean sending;
    public final EventStore storage;
    public final SendTask sender;
    public JSONObject profile;
    public JSONObject userDetails;
    /**
     * Guards the read-merge-persist sequence on userDetails in updateUserDetails.
     */
    public final ReentrantLock lock;
    /**
     * When set at the time a send succeeds, the success callback clears it and queues one more
     * flush.
     */
    public boolean sendPending;
    public final ContextHolder settings;
    /**
     * The single core thread means flushTask runs execute one after another and never overlap.
     */
    public final ScheduledThreadPoolExecutor executor;
    public final DelayedTask flushTask;

    public DataCollector(Context context, RestClient restClient, EventStore eventStore) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(restClient, "restClient");
            this.context = context;
            this.storage = eventStore;
            this.sender = new SendTask(context, restClient);
            this.lock = new ReentrantLock();
            this.settings = new ContextHolder(context, 3);
            this.executor = new ScheduledThreadPoolExecutor(1);
            this.flushTask = new DelayedTask(this, 7);
            // With nothing stored, "{}" yields an empty JSONObject. Malformed stored text throws
            // and aborts construction.
            String stringPreference = SdkUtils.getStringPreference(context, "profileAsString", "{}");
            Intrinsics.checkNotNullExpressionValue(stringPreference, "getPreference(context, PROFILE_AS_STRING, \"{}\")");
            this.profile = new JSONObject(stringPreference);
            String stringPreference2 = SdkUtils.getStringPreference(context, "userDetailsAsString", "{}");
            Intrinsics.checkNotNullExpressionValue(stringPreference2, "getPreference(context, U\u2026_DETAILS_AS_STRING, \"{}\")");
            this.userDetails = new JSONObject(stringPreference2);
            // Runs last because it may start flushTask, which uses the fields set above.
            // batchIntervalSeconds starts at 0, so a configured 0 takes the "not changed" branch
            // and no flush is queued here.
            updateBatchInterval();
        } catch (Throwable undeclared) {
            // Any failure, including a JSON parse error from stored preferences, reaches the
            // caller unchanged.
            throw rethrow(undeclared);
        }
    }

    // Drops every key of the stored object whose value equals the one already sent; null on failure.
    public static JSONObject removeMatchingKeys(JSONObject stored, JSONObject sent) {
        try {
            Iterator<String> keys = sent.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Only keys present in both objects are considered, and keys found only in the
                // stored object are kept.
                Object storedValue = stored.opt(key);
                if (storedValue != null) {
                    Object sentValue = sent.opt(key);
                    // Values are compared by their text form, so the number 1 and the string "1"
                    // count as equal. For example, stored {a:1,b:2} and sent {a:"1"} leave {b:2}.
                    if (Intrinsics.areEqual(sentValue != null ? sentValue.toString() : null, storedValue.toString())) {
                        stored.put(key, (Object) null);
                    }
                }
            }
            // The stored object is modified in place and the same instance is returned.
            return stored;
        } catch (Throwable error) {
            Logger3.logger.warnError(error, "remote sent data from preference failed");
            return null;
        }
    }

    public final void updateUserDetails(JSONObject details) {
        this.lock.lock();
        try {
            try {
                Iterator<String> keys = details.keys();
                Intrinsics.checkNotNullExpressionValue(keys, "json.keys()");
                while (keys.hasNext()) {
                    String next = keys.next();
                    // Incoming values overwrite existing keys. Keys missing from details are kept.
                    this.userDetails.put(next, details.get(next));
                }
                ContextHolder contextHolder = this.settings;
                String string = this.userDetails.toString();
                Intrinsics.checkNotNullExpressionValue(string, "cachedUserDetails.toString()");
                // The whole merged object is persisted, not just the new keys.
                SdkUtils.setStringPreference(contextHolder.context, "userDetailsAsString", string);
            } catch (Throwable error) {
                Logger3.logger.warnError(error, "Failed to set user details");
            }
        } finally {
            this.lock.unlock();
        }
        // Checked after the lock is released, so the flush is queued outside it. With a periodic
        // interval, the next scheduled run sends the change instead.
        if (this.batchIntervalSeconds == 0L) {
            scheduleFlush();
        }
    }

    public final void scheduleFlush() {
        // Queues a single run of flushTask. It starts after any task already running on the one
        // executor thread.
        this.executor.execute(this.flushTask);
    }

    public final synchronized void updateBatchInterval() {
        long interval = this.settings.getConfig().batchInterval;
        // A negative configured value falls back to 15 seconds, so -1 becomes 15.
        if (interval < 0L) {
            Logger3.logger.warn("invalid batch interval, fallback to default: %d", Long.valueOf(interval));
            interval = 15L;
        }
        if (interval != this.batchIntervalSeconds) {
            Logger3.logger.debug("setup batch interval: %d -> %d", Long.valueOf(this.batchIntervalSeconds), Long.valueOf(interval));
            this.batchIntervalSeconds = interval;
            ScheduledFuture scheduledFuture = this.scheduledFlush;
            if (scheduledFuture != null) {
                // cancel(false) lets a flush that is already running finish and stops only future
                // runs.
                scheduledFuture.cancel(false);
            }
            this.scheduledFlush = null;
            if (this.batchIntervalSeconds > 0L) {
                // The first run comes after 5 seconds and then every interval. For example, an
                // interval of 15 gives runs at 5, 20 and 35 seconds.
                this.scheduledFlush = this.executor.scheduleAtFixedRate(this.flushTask, 5L, this.batchIntervalSeconds, TimeUnit.SECONDS);
            } else {
                scheduleFlush();
            }
        } else {
            Logger3.logger.debug("setup batch interval (not changed): %d", Long.valueOf(this.batchIntervalSeconds));
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
