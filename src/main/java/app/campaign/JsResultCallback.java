package app.campaign;

import android.webkit.ValueCallback;

import support.SdkLog;

public final class JsResultCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        // A script that returns nothing gives the string "null", which is not logged.
        if (result == null || "null".equals(result)) {
            return;
        }
        SdkLog.logger.debug("Javascript evaluation result: %s", result);
    }
}
