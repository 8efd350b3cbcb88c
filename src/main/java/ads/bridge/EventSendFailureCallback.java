/*
 * Handles a failed event upload by logging the reason and message, with the throwable's trace when
 * one is given. It then hands the payload to a DispatchTask, built with argument 16, on the
 * sender's executor. Success is left to the base class.
 */
package ads.bridge;

import app.logging.Logger3;
import app.campaign.DispatchTask;
import app.ipc.EventSender;

import callback.EventParams;


import errors.InitFailure;

import android.content.Context;

import org.json.JSONObject;

public final class EventSendFailureCallback extends EventParams {
    public final Context context;
    public final EventSender manager;
    public final JSONObject payload;

    public EventSendFailureCallback(EventSender eventSender, Context context, JSONObject jSONObject) {
        this.manager = eventSender;
        this.context = context;
        this.payload = jSONObject;
    }

    @Override
    public final void onFailure(InitFailure reason, String message, Throwable error) {
        if (error == null) {
            Logger3.logger.log("log event failed: %s, %s", reason, message);
        } else {
            Logger3.logger.logError(error, "log event failed: %s, %s", reason, message);
        }
        EventSender eventSender = this.manager;
        Context context = this.context;
        eventSender.execute(new DispatchTask(eventSender, context, this.payload, 16));
    }
}
