/*
 * Only logs a warning naming the unsupported request with its JSON. Kind 1 is named loginNaver and
 * every other kind showShopLive.
 */
package app.callback;

import android.util.Log;

/**
 * A page request with no client in this app, by kind: 1 Naver login, 2 ShopLive player. It logs
 * that the request is not supported.
 */
public final class CallbackTask implements Runnable {
    public final String json;
    public final int kind;

    public CallbackTask(String json, int kind) {
        this.json = json;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.w("CallbackTask", (kind == 1 ? "loginNaver" : "showShopLive") + " is not supported: " + json);
    }
}
