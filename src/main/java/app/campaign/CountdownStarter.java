/*
 * Restarts the in-app campaign countdown on an InAppCampaignManager. It cancels any timer stored
 * in the manager's countdownTimer field, then builds a CampaignTimer from the captured duration,
 * message, event name and payload, starts it and stores it back.
 */
package app.campaign;

import android.os.CountDownTimer;

import org.json.JSONObject;

import app.inapp.InAppContent;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownStarter implements Runnable {
    public final InAppCampaignManager owner;
    public final long durationMillis;
    public final InAppContent message;
    public final String eventName;
    public final JSONObject payload;

    public CountdownStarter(long l, InAppCampaignManager inAppCampaignManager, InAppContent inAppContent, String string, JSONObject jSONObject) {
        this.owner = inAppCampaignManager;
        this.durationMillis = l;
        this.message = inAppContent;
        this.eventName = string;
        this.payload = jSONObject;
    }

    // Cancels the running countdown, if any, and starts a new one
    @Override
    public final void run() {
        String eventName = this.eventName;
        // This throws for a null event name before any timer is cancelled, so the old countdown
        // keeps running.
        Intrinsics.checkNotNullParameter(eventName, "$eventName");
        InAppCampaignManager eventHandler = this.owner;
        CountDownTimer object = (CountDownTimer) eventHandler.countdownTimer;
        if (object != null) {
            object.cancel();
        }
        // Storing the started timer is what lets the next run cancel it. Running this twice leaves
        // only the second timer active.
        eventHandler.countdownTimer = new CampaignTimer(this.durationMillis, eventHandler, this.message, eventName, this.payload).start();
    }
}
