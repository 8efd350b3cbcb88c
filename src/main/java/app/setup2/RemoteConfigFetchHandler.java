/*
 * Completion callback for one remote-config request, which fetchRemoteConfig creates twice with
 * only the mode differing. In mode 0 it receives the parsed RemoteConfig or null. It persists the
 * config as JSON with the request time, copies endpoints and sections into separate SDK
 * preferences, updates the manager's ConfigStore and runs the queued success callbacks; on null it
 * goes to notifyFetchFailed instead. In any other mode it receives a Throwable, stores an empty
 * config with a back-dated time and calls notifyFetchFailed. Both paths end by clearing
 * manager.fetching, so the next fetchRemoteConfig call can start a new request.
 */
package app.setup2;

import app.logging.Logger3;
import android.content.Context;
import android.content.SharedPreferences;

import app.campaign.SdkUtils;

import analytics.config.CymeNiaConfig;
import analytics.config.AnalyticsSettings;
import analytics.config.DataCollector;
import analytics.config.Endpoints;
import analytics.config.RemoteConfig;
import analytics.config.RmnConfig;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;


import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteConfigFetchHandler extends Lambda<Object> implements Function1<Object, Object> {
    public final int mode;
    public final Context context;
    /**
     * Request start time in seconds, shared by both handlers of one request, so the saved fetch
     * time is when the request began rather than when it ended.
     */
    public final long fetchTime;
    public final RemoteConfigManager manager;
    public final SharedPreferences preferences;

    public RemoteConfigFetchHandler(SharedPreferences preferences, long fetchTime, RemoteConfigManager manager, Context context, int mode) {
        super(1);
        this.mode = mode;
        this.preferences = preferences;
        this.fetchTime = fetchTime;
        this.manager = manager;
        this.context = context;
    }

    // Mode 0 handles a fetched config (or null), any other mode handles a fetch error.
    @Override
    public final Object invoke(Object obj) {
        SharedPreferences sharedPreferences = this.preferences;
        long time = this.fetchTime;
        Context context = this.context;
        RemoteConfigManager remoteConfigManager = this.manager;
        try {
            switch (this.mode) {
                case 0:
                    RemoteConfig remoteConfig = (RemoteConfig) obj;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    JSONObject configJson;
                    if (remoteConfig != null) {
                        JSONObject base = new JSONObject().put("enablePushBooster", remoteConfig.enablePushBooster)
                                .put("pbFetchInterval", remoteConfig.pbFetchInterval).put("pbMaxCampaigns", remoteConfig.pbMaxCampaigns);
                        Endpoints endpoints = remoteConfig.endpoints;
                        JSONObject endpointsJson;
                        if (endpoints != null) {
                            endpointsJson = new JSONObject().put("dback", endpoints.dback).put("user", endpoints.user)
                                    .put("personalization", endpoints.personalization).put("recommendation", endpoints.recommendation).put("cstudio", endpoints.cstudio);
                            Intrinsics.checkNotNullExpressionValue(endpointsJson, "JSONObject()\n           \u2026 .put(\"cstudio\", cstudio)");
                        } else {
                            endpointsJson = null;
                        }
                        // org.json put with a null value removes the key, so absent sections are
                        // left out of the stored JSON instead of being written as null.
                        JSONObject withEndpoints = base.put("endpoints", endpointsJson);
                        AnalyticsSettings analyticsSettings = remoteConfig.analytics;
                        JSONObject withAnalytics = withEndpoints.put("analytics", analyticsSettings != null ? analyticsSettings.toJson() : null);
                        CymeNiaConfig cymeNiaConfig = remoteConfig.cymeNia;
                        JSONObject withCymeNia = withAnalytics.put("cymeNia", cymeNiaConfig != null ? cymeNiaConfig.toJson() : null);
                        RmnConfig rmnConfig = remoteConfig.retailMediaNetwork;
                        JSONObject withRmn = withCymeNia.put("retailMediaNetwork", rmnConfig != null ? rmnConfig.toJson() : null);
                        DataCollector dataCollector = remoteConfig.dataCollector;
                        configJson = withRmn.put("dataCollector", dataCollector != null ? dataCollector.toJson() : null);
                        Intrinsics.checkNotNullExpressionValue(configJson, "JSONObject()\n           \u2026 dataCollector?.toJson())");
                    } else {
                        // A null config still stores {} together with the request time.
                        configJson = new JSONObject();
                    }
                    edit.putString("remoteConfig", configJson.toString()).putLong("lastFetchRemoteConfigTime", time).apply();
                    Set<Function1<Object, Object>> set = remoteConfigManager.successCallbacks;
                    // Only a non-null config counts as success; null is reported to the failure
                    // callbacks with a null error.
                    if (remoteConfig != null) {
                        Endpoints endpoints = remoteConfig.endpoints;
                        Logger3.logger.log("finish fetching remote config");
                        SdkUtils.setStringPreference(context, "dback_endpoint", endpoints != null ? endpoints.dback : null);
                        SdkUtils.setStringPreference(context, "user_endpoint", endpoints != null ? endpoints.user : null);
                        SdkUtils.setStringPreference(context, "recommendation_endpoint", endpoints != null ? endpoints.recommendation : null);
                        SdkUtils.setStringPreference(context, "personalization_endpoint", endpoints != null ? endpoints.personalization : null);
                        SdkUtils.setStringPreference(context, "creative_studio_endpoint", endpoints != null ? endpoints.cstudio : null);
                        AnalyticsSettings analyticsSettings = remoteConfig.analytics;
                        // String.valueOf turns a missing section into the string "null", the same
                        // value notifyFetchFailed writes, whereas missing endpoints are stored as
                        // real nulls.
                        SdkUtils.setStringPreference(context, "analytics", String.valueOf(analyticsSettings != null ? analyticsSettings.toJson() : null));
                        CymeNiaConfig cymeNiaConfig = remoteConfig.cymeNia;
                        SdkUtils.setStringPreference(context, "cymenia_config", String.valueOf(cymeNiaConfig != null ? cymeNiaConfig.toJson() : null));
                        RmnConfig rmnConfig = remoteConfig.retailMediaNetwork;
                        SdkUtils.setStringPreference(context, "rmn_config", String.valueOf(rmnConfig != null ? rmnConfig.toJson() : null));
                        DataCollector dataCollector = remoteConfig.dataCollector;
                        // Unlike the other sections, data_collector always gets a full JSON
                        // object, falling back to a default DataCollector.
                        SdkUtils.setStringPreference(context, "data_collector", (dataCollector == null ? new DataCollector() : dataCollector).toJson().toString());
                        remoteConfigManager.configStore.update(remoteConfig);
                        // Success drops the pending failure callbacks, mirroring
                        // notifyFetchFailed, which drops the success ones, so callers waiting on
                        // this request are not later told of a failure.
                        remoteConfigManager.failureCallbacks.clear();
                        // Copying to a list and then clearing means callbacks added while these
                        // run land in the emptied set for a later fetch and do not disturb this
                        // iteration.
                        ArrayList<Function1<Object, Object>> callbacks = new ArrayList<>(set);
                        set.clear();
                        Iterator<Function1<Object, Object>> it = callbacks.iterator();
                        while (it.hasNext()) {
                            Function1<Object, Object> callback = it.next();
                            if (callback != null) {
                                // Each callback's exception is caught and logged so the remaining
                                // callbacks still run.
                                try {
                                    callback.invoke(remoteConfig);
                                } catch (Throwable th) {
                                    Logger3.logger.log("execute success runnable failed: %s", callback);
                                }
                            }
                        }
                    } else {
                        Logger3.logger.log("failed fetching remote config");
                        RemoteConfigManager.notifyFetchFailed(remoteConfigManager, context, null);
                    }
                    // Cleared on both outcomes; while it is true, fetchRemoteConfig only queues
                    // callbacks instead of sending another request.
                    remoteConfigManager.fetching = false;
                    break;
                default:
                    Throwable error = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(error, "error");
                    Logger3.logger.logError(error, "failed fetching remote config");
                    // Back-date the fetch time so the next attempt is allowed after the retry backoff.
                    sharedPreferences.edit().putString("remoteConfig", new JSONObject().toString()).putLong("lastFetchRemoteConfigTime", time - RemoteConfigManager.FETCH_COOLDOWN_SECONDS + RemoteConfigManager.RETRY_BACKOFF_SECONDS).apply();
                    RemoteConfigManager.notifyFetchFailed(remoteConfigManager, context, error);
                    remoteConfigManager.fetching = false;
                    break;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
