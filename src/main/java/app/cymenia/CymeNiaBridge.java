/*
 * Receives JSON strings from page JavaScript through conversion, emit and page, checks them, and
 * forwards their parts to the InAppCampaignManager in eventHandler along with webView.
 * dispatchToJs goes the other way: it escapes a JSON object and posts a __zc.socket.dispatch call
 * to the WebView. Bad input is logged and dropped and is never thrown back to the page.
 * eventHandler is used without a null check, so it must be set before the page calls in.
 */
package app.cymenia;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Triple;

import app.buffer.ActionHelper;
import app.campaign.InAppCampaignManager;
import app.util3.EmitTask;
import bridge.BridgeBase;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger3;
import app.util.MainThread;
import app.tasks.ScriptInjectionTask;

/**
 * Bridge methods called from page JavaScript; Android runs them on a WebView thread, not the main
 * thread.
 */
public final class CymeNiaBridge extends BridgeBase {
    public InAppCampaignManager eventHandler;
    /**
     * Passed to every handler call and used as the target of dispatchToJs.
     */
    public WebView webView;

    /**
     * A null object becomes the literal text 'null' in the script. The event name goes in
     * unescaped, so it must not contain quotes or backslashes.
     */
    public final void dispatchToJs(String str, JSONObject jSONObject) {
        String obj;
        if (jSONObject != null) {
            Handler mainHandler = MainThread.handler;
            String jSONObject2 = jSONObject.toString();
            Intrinsics.checkNotNull(jSONObject2, "res.toString()");
            // escape the JSON so it fits inside a single-quoted JavaScript string
            StringBuilder sb = new StringBuilder();
            char[] charArray = jSONObject2.toCharArray();
            Intrinsics.checkNotNull(charArray, "this as java.lang.String).toCharArray()");
            // Example: {"a":"it's"} becomes {\"a\":\"it\'s\"}. Only backslash, newline and both
            // quote kinds are escaped.
            for (char c : charArray) {
                if (c == '\\') {
                    sb.append("\\\\");
                } else if (c == '\n') {
                    sb.append("\\n");
                } else if (c == '\'') {
                    sb.append("\\'");
                } else if (c == '\"') {
                    sb.append("\\\"");
                } else {
                    sb.append(c);
                }
            }
            obj = sb.toString();
            Intrinsics.checkNotNull(obj, "sb.toString()");
        } else {
            obj = null;
        }
        // With str "ack" and {"ok":true}, the script is __zc.socket.dispatch('ack',
        // '{\"ok\":true}'), so the page receives the JSON as a quoted string.
        String concat = "__zc.socket.dispatch('" + str + "', '" + obj + "')";
        WebView webView = this.webView;
        if (webView != null) {
            // The script runs on the WebView's own thread; with no WebView set it is dropped.
            webView.post(new ScriptInjectionTask(21, this, concat));
        }
    }

    /**
     * Expects {"data": "..."}; the data text is passed on as a string, and a parse error or an
     * exception in the handler is logged.
     */
    @JavascriptInterface
    public final void conversion(String str) {
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // optString gives an empty string for a missing key, so absent and empty data are
                // both ignored.
                if (jSONObject.optString("data") != null && jSONObject.optString("data").length() != 0) {
                    InAppCampaignManager inAppCampaignManager = this.eventHandler;
                    WebView webView = this.webView;
                    String optString = jSONObject.optString("data");
                    Intrinsics.checkNotNull(optString, "arg.optString(KEY_DATA)");
                    inAppCampaignManager.onConversion(webView, optString);
                }
            } catch (Exception e) {
                Logger3.logger.error(e, "handle conversion failed");
            }
        } else {
            Logger3.logger.warn("Conversion data is null");
        }
    }

    /**
     * Expects "event" plus an optional "id" and an optional "data"; the parsed parts form a Triple
     * of id, event and payload.
     */
    @JavascriptInterface
    public final void emit(String str) {
        InAppCampaignManager eventTracker = this.eventHandler;
        if (str != null) {
            Triple bVar = null;
            try {
                JSONObject jSONObject = new JSONObject(str);
                // id is optional; the null fallback keeps an absent id null instead of empty.
                String optString = jSONObject.optString("id", null);
                // A missing event key throws, which ends in a warning and an early return.
                String string = jSONObject.getString("event");
                Intrinsics.checkNotNull(string, "jsonObject.getString(KEY_EVENT)");
                String dataString = jSONObject.optString("data");
                Object optString2 = dataString;
                // An empty or absent data value becomes a null payload.
                if (optString2 == null || dataString.length() == 0) {
                    optString2 = null;
                } else {
                    // the payload may be a JSON object, a JSON array or a plain string
                    try {
                        // Example: data "{\"x\":1}" becomes a JSONObject, "[1]" becomes a
                        // JSONArray, and "hi" stays the String "hi".
                        optString2 = new JSONObject(dataString);
                    } catch (JSONException e) {
                        try {
                            // When the payload parses as neither an object nor an array, it stays
                            // a plain string.
                            optString2 = new JSONArray(dataString);
                        } catch (JSONException e2) {
                        }
                    }
                }
                // The Triple order is id, event, payload, and the reads below depend on it.
                bVar = new Triple(optString, string, optString2);
            } catch (Exception e3) {
                Logger3.logger.warn("CymeNia: %s", e3.getMessage());
                bVar = null;
            }
            // Parse failures return here without calling the handler.
            if (bVar == null) {
                return;
            }
            Object obj = bVar.getThird();
            Object obj2 = bVar.getSecond();
            // A reply handler is passed only in this branch; otherwise onEmit gets null.
            if (((String) bVar.getFirst()) != null) {
                // Here eventHandler runs on the JavaScript bridge thread, not the main thread.
                eventTracker.onEmit(this.webView, (String) obj2, obj, new ReplyHandler(2, this, bVar));
            } else {
                eventTracker.onEmit(this.webView, (String) obj2, obj, null);
            }
        } else {
            Logger3.logger.warn("Emit data is null");
        }
    }

    /**
     * Malformed JSON is logged as an error; a null argument falls through to the final warning.
     */
    @JavascriptInterface
    public final void page(String str) {
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // Page messages need both a non-empty id and data; each missing part logs its own
                // warning.
                if (jSONObject.optString("id") != null && jSONObject.optString("id").length() != 0) {
                    if (jSONObject.optString("data") != null && jSONObject.optString("data").length() != 0) {
                        InAppCampaignManager eventTracker = this.eventHandler;
                        WebView webView = this.webView;
                        String optString = jSONObject.optString("data");
                        Intrinsics.checkNotNull(optString, "arg.optString(KEY_DATA)");
                        // The reply handler keeps the whole parsed object, including its id.
                        ReplyHandler replyHandler = new ReplyHandler(1, this, jSONObject);
                        Handler mainHandler = MainThread.handler;
                        // Page handling is moved to the main thread, while emit and conversion
                        // call the handler on the bridge thread.
                        ActionHelper.runOnMain(new EmitTask(eventTracker, webView, optString, replyHandler, 3));
                        // Returns right after queueing; the handler runs later on the main thread.
                        return;
                    }
                    Logger3.logger.warn("Page init data is null");
                    return;
                }
                Logger3.logger.warn("Page data id is null or empty");
                return;
            } catch (Exception e) {
                Logger3.logger.error(e, "handle page failed");
                return;
            }
        }
        Logger3.logger.warn("Page data is null");
    }
}
