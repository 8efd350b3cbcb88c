/*
 * In the ad role, reads its endpoints from the JSON string stored under "rmn_config" in the SDK
 * preferences and sends ad events as JSON POSTs through the SDK's shared HTTP client. Every
 * callback step goes through dispatch, so the caller's EventParams always runs on the main thread.
 * A missing setting is reported through two CallbackNotifier steps and no request is made.
 */
package app.analytics.service;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import ads.bridge.CallbackNotifier;
import app.campaign.SdkUtils;
import app.setup2.SdkCore;
import app.util.MainThread;
import app.util5.HttpParamUtils;
import callback.EventParams;
import errors.InitFailure;
import kotlin.Unit;

/**
 * Merged multi-role class: kind picks the role. Kind 23 is the sponsored-ads (RMN) request helper:
 * its callbacks run on the main thread, its endpoints come from the stored remote config
 * "rmn_config" ({api, marketPlaceId, event}).
 */
public final class IntentBuilder implements tlscrypto.TlsAgreement {
    public final int kind;
    public final Object target;

    public IntentBuilder(int kind) {
        this(null, kind);
    }

    public IntentBuilder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Runs a callback step on the main thread. */
    public void dispatch(Runnable task) {
        MainThread.post(task);
    }

    /**
     * Any failure gives null: no stored config, JSON that does not parse, or an absent key.
     * Passing null as the optString fallback keeps a missing key null rather than "".
     */
    private static String rmnSetting(Context context, String key) {
        try {
            String config = SdkUtils.getSdkPreferences(context).getString("rmn_config", null);
            return config == null ? null : new JSONObject(config).optString(key, null);
        } catch (Throwable error) {
            return null;
        }
    }

    /** The ad API base URL, or null after telling the callback InvalidEndpoint. */
    public String getEndpoint(Context context, EventParams callback) {
        String api = rmnSetting(context, "api");
        if (TextUtils.isEmpty(api)) {
            dispatch(new CallbackNotifier(0, callback));
            dispatch(new CallbackNotifier(2, callback));
            return null;
        }
        return api;
    }

    /** POSTs one ad event (click, impression, sale) to the event URL of the RMN config. */
    public void send(Context context, JSONObject event, EventParams callback) {
        String url = rmnSetting(context, "event");
        if (TextUtils.isEmpty(url)) {
            dispatch(new CallbackNotifier(1, callback));
            dispatch(new CallbackNotifier(3, callback));
            return;
        }
        // onStart is posted before the request is queued, so on the main thread's queue it comes
        // before the posted onSuccess or onFailure.
        dispatch(callback::onStart);
        java.util.LinkedHashMap<String, String> headers = new java.util.LinkedHashMap<>();
        headers.put("Content-Type", "application/json");
        HttpParamUtils.enqueuePost(SdkCore.instance.httpClient, url, headers, event, (json, responseHeaders) -> {
            dispatch(() -> {
                // onSuccess and onFinish run in one posted step, so nothing else posted can run
                // between them.
                callback.onSuccess(json);
                callback.onFinish();
            });
            return Unit.INSTANCE;
        }, error -> {
            handleFailure(callback, error);
            return Unit.INSTANCE;
        }, 96);
    }

    public void handleFailure(EventParams callback, Throwable error) {
        dispatch(() -> {
            // Every failure carries InitFailure.Unknown; a null error gives a null message.
            callback.onFailure(InitFailure.Unknown, error == null ? null : error.getMessage(), error);
            callback.onFinish();
        });
    }

    public void notifyFailure(EventParams callback, Throwable error) {
        handleFailure(callback, error);
    }
}
