/*
 * A Runnable whose kind, fixed by the constructor used, decides between showing a long toast and
 * evaluating JavaScript. The constructors fill owner and data in opposite roles, so each field's
 * type depends on kind.
 */
package app.campaign;

import app.logging.Logger3;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Either shows the toast text from push extras or evaluates JavaScript in the held WebView.
 */
public final class ScriptRunner implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object data;

    public ScriptRunner(WebBridge holder, String js) {
        kind = 1;
        owner = holder;
        data = js;
    }

    public ScriptRunner(Context context, Bundle extras) {
        kind = 0;
        data = context;
        owner = extras;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Context context = (Context) data;
                Bundle extras = (Bundle) owner;
                String str = extras.getString("qgToast");
                Toast.makeText(context, str, Toast.LENGTH_LONG).show();
                return;
            default:
                // If viewRef.get() returns null, a message is logged and evaluation is skipped
                // instead of failing.
                WebView webView = (WebView) ((WebBridge) owner).viewRef.get();
                if (webView == null) {
                    Logger3.logger.log("WebView does not existed");
                }
                if (webView == null) {
                    return;
                }
                // Android requires evaluateJavascript to be called on the WebView's UI thread, so
                // run must execute there. The result is passed to a new JsResultCallback.
                webView.evaluateJavascript((String) data, new JsResultCallback());

                return;
        }
    }
}
