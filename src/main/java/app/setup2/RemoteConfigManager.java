/*
 * Coordinates fetching of the SDK's remote configuration, using the fetching flag to avoid
 * overlapping requests. fetchRemoteConfig either answers from the cached JSON in SDK preferences
 * while the 12-hour cooldown lasts, or starts an HTTP GET whose outcome reaches a
 * RemoteConfigFetchHandler. While a request is in flight, further callers only add their callbacks
 * to the success and failure sets. The handler, or notifyFetchFailed on failure, drains one set,
 * clears the other and resets fetching.
 */
package app.setup2;

import app.logging.Logger3;
import android.content.Context;
import android.content.SharedPreferences;

import app.campaign.SdkUtils;

import analytics.config.RemoteConfig;
import analytics.config.RemoteConfigFailure;
import analytics.config.RemoteConfigErrorCallback;
import analytics.config.RemoteConfigSuccessCallback;

import app.util5.HttpParamUtils;

import app.ipc.EventSender;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;


import b1.Queue;

import org.json.JSONException;
import org.json.JSONObject;

import store.ConfigStore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.util3.ReflectionUtils;

public final class RemoteConfigManager {
    /**
     * 43200 seconds: the minimum gap between network fetches when force is false and a cached
     * config parses.
     */
    public static final long FETCH_COOLDOWN_SECONDS;
    /**
     * 1800 seconds: added back when a failed request's time is saved, so the cooldown after a
     * failure lasts only this long.
     */
    public static final long RETRY_BACKOFF_SECONDS;
    public final ConfigStore configStore;
    public final Set<Function1<Object, Object>> failureCallbacks;
    /**
     * True from request start until a handler finishes; while it is set, both force and the
     * cooldown are ignored and callers are only queued.
     */
    public boolean fetching;
    public final Set<Function1<Object, Object>> successCallbacks;

    static {
        FETCH_COOLDOWN_SECONDS = TimeUnit.HOURS.toSeconds(12L);
        RETRY_BACKOFF_SECONDS = TimeUnit.MINUTES.toSeconds(30L);
    }

    public RemoteConfigManager(ConfigStore configStore) {
        this.configStore = configStore;
        // HashSet keeps one entry per callback object, so registering the same function twice runs
        // it once. A null entry can be added by fetchRemoteConfig and is skipped when the sets are
        // drained.
        this.successCallbacks = Collections.synchronizedSet(new HashSet<>());
        this.failureCallbacks = Collections.synchronizedSet(new HashSet<>());
    }

    // Resets the stored config values to defaults and notifies the pending failure callbacks.
    public static final void notifyFetchFailed(RemoteConfigManager remoteConfigManager, Context context, Throwable error) throws JSONException {
        Set<Function1<Object, Object>> set = remoteConfigManager.failureCallbacks;
        SdkUtils.setStringPreference(context, "dback_endpoint", null);
        SdkUtils.setStringPreference(context, "user_endpoint", null);
        SdkUtils.setStringPreference(context, "recommendation_endpoint", null);
        SdkUtils.setStringPreference(context, "personalization_endpoint", null);
        SdkUtils.setStringPreference(context, "creative_studio_endpoint", null);
        SdkUtils.setStringPreference(context, "analytics", "null");
        SdkUtils.setStringPreference(context, "cymenia_config", "null");
        SdkUtils.setStringPreference(context, "rmn_config", "null");
        JSONObject defaultDataCollector = new JSONObject().put("batchInterval", 15L).put("deepLinkAttributionWindow", 0L)
                .put("trackInstallReferrer", false).put("appendAdvertisingId", false).put("asiField", null);
        Intrinsics.checkNotNullExpressionValue(defaultDataCollector, "JSONObject()\n           \u2026put(\"asiField\", asiField)");
        SdkUtils.setStringPreference(context, "data_collector", defaultDataCollector.toString());
        Logger3.logger.logError(error, "fetch remote config failed (async)");
        // Success callbacks are cleared and failure callbacks snapshotted before running, so
        // anything a callback registers waits for a later fetch.
        remoteConfigManager.successCallbacks.clear();
        ArrayList<Function1<Object, Object>> callbacks = new ArrayList<>(set);
        set.clear();
        Iterator<Function1<Object, Object>> it = callbacks.iterator();
        while (it.hasNext()) {
            Function1<Object, Object> callback = it.next();
            if (callback != null) {
                try {
                    callback.invoke(error);
                } catch (Throwable th) {
                    Logger3.logger.log("execute failed runnable failed: %s", callback);
                }
            }
        }
    }

    /** fetchRemoteConfig for callers holding app.function.Callback handlers. */
    public final void fetch(Context context, String appId, boolean force, app.function.Callback onSuccess, app.function.Callback onFailure) {
        // Method references adapt each Callback to Function1; a null Callback stays null, which
        // fetchRemoteConfig handles.
        fetchRemoteConfig(context, appId, force, onSuccess == null ? null : onSuccess::handle, onFailure == null ? null : onFailure::handle);
    }

    public final void fetchRemoteConfig(Context context, String appId, boolean force, Function1<Object, Object> onSuccess, Function1<Object, Object> onFailure) {
        boolean isFetching = this.fetching;
        Set<Function1<Object, Object>> set = this.failureCallbacks;
        Set<Function1<Object, Object>> set2 = this.successCallbacks;
        if (!isFetching) {
            SharedPreferences sdkPreferences = SdkUtils.getSdkPreferences(context);
            long currentTimeSeconds = SdkUtils.currentTimeSeconds();
            long lastFetchTime = sdkPreferences.getLong("lastFetchRemoteConfigTime", 0L);
            // Example: last fetch at 1000 s and now 40000 s gives 39000 < 43200, so a parsable
            // cached config goes to this onSuccess alone without touching the callback sets. An
            // empty or unparsable cache falls through to the network.
            if (!force && currentTimeSeconds - lastFetchTime < FETCH_COOLDOWN_SECONDS) {
                RemoteConfig cachedConfig = null;
                String cachedJson = sdkPreferences.getString("remoteConfig", null);
                if (cachedJson != null) {
                    cachedConfig = ReflectionUtils.parseRemoteConfig(cachedJson);
                }
                if (cachedConfig != null) {
                    Logger3.logger.log("fetch remote config and is cool down");
                    if (onSuccess != null) {
                        onSuccess.invoke(cachedConfig);
                    }
                    return;
                }
                Logger3.logger.log("fetch remote config and is cool down (continue)");
            }
            Queue clientInfo = SdkCore.instance.httpClient;
            String customEndpoint = SdkCore.remoteConfigEndpoint;
            String endpoint;
            // A non-empty SdkCore.remoteConfigEndpoint overrides the flavor-based default.
            if (customEndpoint != null && customEndpoint.length() != 0) {
                endpoint = SdkCore.remoteConfigEndpoint;
                Intrinsics.checkNotNull(endpoint);
            } else if (SdkCore.flavor.equals("staging")) {
                endpoint = "https://config-staging.example/mobile";
            } else {
                endpoint = "https://config.example/mobile";
            }
            Logger3.logger.log("start fetching remote config: %s, %s", SdkCore.flavor, endpoint);
            // Set before the callbacks are registered and the request is sent, so calls arriving
            // from here on are only queued.
            this.fetching = true;
            set2.add(onSuccess);
            set.add(onFailure);
            EventSender eventSender = new EventSender(endpoint, appId, clientInfo);
            // Both handlers capture the same start time and this manager; mode 0 handles the
            // response, mode 1 handles errors.
            RemoteConfigFetchHandler successHandler = new RemoteConfigFetchHandler(sdkPreferences, currentTimeSeconds, this, context, 0);
            RemoteConfigFetchHandler failureHandler = new RemoteConfigFetchHandler(sdkPreferences, currentTimeSeconds, this, context, 1);
            try {
                new URL((String) eventSender.executor);
            } catch (MalformedURLException e) {
                failureHandler.invoke(RemoteConfigFailure.INSTANCE);
                return;
            }
            ((Timer) eventSender.queue).cancel();
            eventSender.queue = new Timer();
            HttpParamUtils.enqueueGet((Queue) eventSender.client, (String) eventSender.executor, new RemoteConfigSuccessCallback(eventSender, successHandler, failureHandler, 0), new RemoteConfigErrorCallback(eventSender, successHandler, failureHandler, 0), 48);
            return;
        }
        // While a request is in flight, non-null callbacks are queued and receive that request's
        // outcome; no new request is made even when force is true.
        Logger3.logger.log("fetch remote config and is fetching");
        if (onSuccess != null) {
            set2.add(onSuccess);
        }
        if (onFailure != null) {
            set.add(onFailure);
        }
    }
}
