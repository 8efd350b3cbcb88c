/*
 * Overrides both PushSdk methods with empty behaviour and passes a null context, which nothing
 * here reads; every message is reported as not handled.
 */
package app.push;

import app.messaging.PushSdk;
import com.google.firebase.messaging.RemoteMessage;

/** The push part before SdkCore.initPush: handles no message and logs no token. */
public final class NoOpPushSdk extends PushSdk {
    public NoOpPushSdk() {
        super(null);
    }

    @Override
    public boolean handleMessage(RemoteMessage message) {
        return false;
    }

    @Override
    public void refreshToken() {
    }
}
