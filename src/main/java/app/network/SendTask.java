/*
 * Posts one event batch through RestClient and reports the outcome through EventSendCallback. On
 * failure the callback gets kind 0, this task and the error callback; on success it gets kind 1,
 * the collector and the payload.
 */
package app.network;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import app.callback.ErrorCallback;
import app.campaign.SdkUtils;
import app.config.ContextHolder;
import app.events.DataCollector;
import app.events.EventSendCallback;
import app.rest.RestClient;

/**
 * Sends one batch of the SDK's data ({events, profiles, user_details}) as a POST to the events
 * endpoint of the remote config ("dback_endpoint"), on the client's executor.
 */
public final class SendTask {
    public final ContextHolder settings;
    public final RestClient client;

    public SendTask(Context context, RestClient client) {
        this.settings = new ContextHolder(context);
        this.client = client;
    }

    /** Failed sends counted so far (pref "errors"). */
    public long errorCount() {
        return SdkUtils.getSdkPreferences(settings.context).getLong("errors", 0L);
    }

    public void send(DataCollector collector, JSONObject payload, ErrorCallback onError) {
        // The endpoint is read on the caller's thread before the task is queued, so a later
        // preference change does not affect a send already queued.
        String url = SdkUtils.getSdkPreferences(settings.context).getString("dback_endpoint", null);
        client.executor.execute(() -> {
            try {
                if (TextUtils.isEmpty(url)) {
                    // A missing or empty endpoint is handled like a failed request and goes to the
                    // failure callback.
                    throw new IllegalStateException("no events endpoint");
                }
                client.execute("POST", url, payload.toString());
            } catch (Throwable error) {
                new EventSendCallback(0, this, onError).invoke(error);
                return;
            }
            new EventSendCallback(1, collector, payload).invoke(Boolean.TRUE);
        });
    }
}
