/*
 * Logs at debug level the string that WebView returns from a JavaScript evaluation, skipping a
 * null result and the literal text "null".
 */
package app.campaign;

import android.webkit.ValueCallback;

import app.logging.Logger3;

public final class JsResultCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        if (result == null || "null".equals(result)) {
            return;
        }
        Logger3.logger.debug("Javascript evaluation result: %s", result);
    }
}
