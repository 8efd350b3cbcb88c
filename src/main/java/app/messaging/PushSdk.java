/*
 * Routes incoming FCM messages. A data field "message" that PushHandler judges a normal push is
 * handled as one. Otherwise a silent push, checked from source, type and message, passes its
 * events to PushHandler. Anything else is reported as not handled, so the app can process it.
 * refreshToken logs the device tokens on a new named thread.
 */
package app.messaging;

import android.content.Context;

import java.util.Map;

import app.campaign.PushHandler;
import app.callback.TokenProviders;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The SDK's push part behind SdkCore.services().push: takes the SDK's own FCM messages (a "QG"
 * notification payload in "message", or a "minevel" silent push with its "events") and logs the
 * device tokens again when FCM gives a new one.
 */
public class PushSdk {
    public final Context context;

    public PushSdk(Context context) {
        this.context = context;
    }

    /** True when the message was the SDK's own and has been handled. */
    public boolean handleMessage(RemoteMessage message) {
        Map<String, String> data = message.getData();
        String payload = data.get("message");
        // The normal-push check runs first and wins; a null message skips it and goes straight to
        // the silent-push check.
        if (payload != null && PushHandler.Companion.isNormalPush(payload)) {
            new PushHandler(context).handleNormalPush(payload);
            return true;
        }
        if (PushHandler.Companion.isSilentPush(data.get("source"), data.get("type"), payload)) {
            new PushHandler(context).handleSilentPush(data.get("events"));
            return true;
        }
        return false;
    }

    public void refreshToken() {
        new Thread(() -> TokenProviders.logDeviceTokens(context), "minevel-push-token").start();
    }
}
