package app.push;

import app.messaging.PushSdk;
import messaging.PushMessage;

/** The push part before SdkCore.initPush: handles no message and logs no token. */
public final class NoOpPushSdk extends PushSdk {
    public NoOpPushSdk() {
        super(null);
    }

    @Override
    public boolean handleMessage(PushMessage message) {
        return false;
    }

    @Override
    public void refreshToken() {
    }
}
