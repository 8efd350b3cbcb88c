/*
 * Tracks the upload of one stored event. Success queues an EventDeleteTask for that row id and
 * passes updateCount through; failure only logs.
 */
package ads.bridge;

import app.logging.Logger3;
import app.ipc.EventSender;


import errors.InitFailure;

import callback.EventParams;

import android.content.Context;

public final class SendEventCallback extends EventParams {
    public final Context context;
    public final long eventId;
    public final EventSender manager;
    public final boolean updateCount;

    public SendEventCallback(EventSender eventSender, Context context, long j, boolean z) {
        this.manager = eventSender;
        this.context = context;
        this.eventId = j;
        this.updateCount = z;
    }

    @Override
    public final void onFailure(InitFailure reason, String message, Throwable error) {
        if (error == null) {
            Logger3.logger.log("send event failed: %s, %s", reason, message);
        } else {
            Logger3.logger.logError(error, "send event failed: %s, %s", reason, message);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        EventSender eventSender = this.manager;
        Context context = this.context;
        eventSender.execute(new EventDeleteTask(eventSender, context, this.eventId, this.updateCount));
    }
}
