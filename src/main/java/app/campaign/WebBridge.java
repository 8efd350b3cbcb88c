/*
 * A JavaScript bridge attached to a WebView. Methods marked @JavascriptInterface can be called
 * from page script; they parse JSON string arguments and forward the work to SdkCoordinator or to
 * preferences. Replies to promise-style calls are built as JavaScript call strings and passed to
 * evaluateJs, which posts a ScriptRunner through ActionHelper. The context and the WebView are
 * held through weak references, so calls that need the context first check it and return early
 * when it is gone.
 */
package app.campaign;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import ads.bridge.PromiseCallback;
import app.buffer.ActionHelper;
import app.logging.Logger3;
import app.util.MainThread;
import app.util4.BiometricCallbackBase;
import bridge.BridgeBase;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebBridge extends BridgeBase {
    public static final int BRIDGE_VERSION = 0;
    public final WeakReference contextRef;
    public final WeakReference viewRef;

    public WebBridge(WebView webView) {
        // The application context is kept rather than the view's own context, and both references
        // are weak, so the bridge keeps neither object alive.
        this.contextRef = new WeakReference(webView.getContext().getApplicationContext());
        this.viewRef = new WeakReference(webView);
    }

    public final void evaluateJs(String str) {
        ScriptRunner evaluation = new ScriptRunner(this, str);
        Handler handler = MainThread.handler;
        ActionHelper.post(evaluation);
    }

    public final Context getContext() {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            Logger3.logger.debug("Context does not existed", new Object[0]);
        }
        return context;
    }

    @JavascriptInterface
    public String getAppId() {
        // Reads the reference directly instead of through getContext, so a missing context returns
        // an empty string without logging.
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            return "";
        }
        String appId = SdkUtils.getStringPreference(context, "appId", "");
        Intrinsics.checkNotNullExpressionValue(appId, "getPreference(context, APP_ID, \"\")");
        return appId;
    }

    @JavascriptInterface
    public void logEvent(String str) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            JSONObject event = new JSONObject(str);
            String string = event.getString("eventName");
            JSONObject parameters = event.optJSONObject("parameters");
            // Recording holds the BridgeBase class lock, so calls from any bridge instance reach
            // the shared parameterStore one at a time; parameters is null when the key is absent.
            synchronized (BridgeBase.class) {
                BridgeBase.parameterStore.record(parameters);
            }
            // vts is read as a double only when it is present; otherwise null is passed in its
            // place.
            if (event.has("vts")) {
                SdkCoordinator.getInstance(context).trackEvent(string, parameters, event.getDouble("vts"), null, true);
            } else {
                SdkCoordinator.getInstance(context).trackEvent(string, parameters, null, null, true);
            }
        } catch (JSONException e3) {
            Logger3.logger.error(e3, "Log event exception", new Object[0]);
        }
    }

    @JavascriptInterface
    public void nativeEcho(String str, String str2) {
        try {
            // Parsed only to check that the second argument is valid JSON. For example,
            // nativeEcho("7", "{}") evaluates resolveEcho("7", "{}") on the page object.
            new JSONObject(str2);
            evaluateJs("aiqMobileSdk.resolveEcho(" + JSONObject.quote(str) + ", " + JSONObject.quote(str2) + ");");
        } catch (JSONException e3) {
            // JSONObject.quote escapes the id and the error text so both form valid JS string
            // literals in the rejection call.
            StringBuilder builder = new StringBuilder("aiqMobileSdk.rejectEcho(").append(JSONObject.quote(str)).append(", ");
            builder.append(JSONObject.quote(String.valueOf(e3.getMessage())));
            builder.append(");");
            evaluateJs(builder.toString());
        }
    }

    @JavascriptInterface
    public void nativeGetRecommendationByScenario(String str, String str2) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            JSONObject request = new JSONObject(str2);
            String string = request.getString("scenarioId");
            String productId = BiometricCallbackBase.optStringOrNull("productId", request);
            JSONObject filter = request.optJSONObject("filter");
            // num defaults to 0, and only positive values become num_items: 5 adds num_items 5,
            // while 0 or a negative value leaves the key out.
            int num = request.optInt("num", 0);
            String userId = BiometricCallbackBase.optStringOrNull("user_id", request);
            JSONObject options = new JSONObject();
            if (filter != null) {
                options.put("filter", filter);
            }
            if (num > 0) {
                options.put("num_items", num);
            }
            if (SdkUtils.isNonEmpty(userId)) {
                options.put("user_id", userId);
            }
            // The result is delivered through a PromiseCallback built from this bridge and the
            // caller's id.
            SdkCoordinator.getInstance(context).getRecommendation(string, productId, options, new PromiseCallback(this, str, 3)
);
        } catch (JSONException e3) {
            // A missing scenarioId or bad JSON rejects on the page with the parse message, and the
            // coordinator is never called.
            StringBuilder builder = new StringBuilder("aiqMobileSdk.rejectGetRecommendationByScenario(").append(JSONObject.quote(str)).append(", ");
            builder.append(JSONObject.quote(String.valueOf(e3.getMessage())));
            builder.append(");");
            evaluateJs(builder.toString());
        }
    }

    @JavascriptInterface
    public void setCustomKey(String str) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        try {
            JSONObject entry = new JSONObject(str);
            String string = entry.getString("key");
            // The value may be any JSON type and is passed as is; setUserProperty takes the value
            // first and the key second.
            Object obj = entry.get("value");
            SdkCoordinator.getInstance(context).setUserProperty(obj, string);
        } catch (JSONException e3) {
            Logger3.logger.error(e3, "Set custom key exception", new Object[0]);
        }
    }
}
