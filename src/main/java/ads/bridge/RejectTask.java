/*
 * Runs one promise rejection for the sponsored-ads bridge, posted by PromiseCallback.onFailure
 * through ActionHelper.runOnMain. It looks up the bridge's WebView, logs the failure, and
 * evaluates a script that calls the page's reject function for the request kind with the promise
 * id, the failure code and a message. If the WebView has been collected, nothing is logged or sent
 * and the promise stays pending.
 */
package ads.bridge;

import app.logging.Logger3;
import app.buffer.ActionHelper;
import app.util.MainThread;
import errors.InitFailure;
import text.JsUtils;

import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Rejects a pending JS promise on the bridge's WebView; {@code type} selects which promise.
 */
public final class RejectTask implements Runnable {
    public final SdkBridge bridge;
    public final Throwable error;
    public final InitFailure failure;
    public final String errData;
    public final String promiseId;
    /**
     * 0 rejects a banners request, 1 a recommend request, and every other value a search request.
     */
    public final int type;

    public RejectTask(SdkBridge bridge, Throwable error, InitFailure failure, String errData, String promiseId, int type) {
        this.type = type;
        this.bridge = bridge;
        this.error = error;
        this.failure = failure;
        this.errData = errData;
        this.promiseId = promiseId;
    }

    @Override
    public final void run() {
        String message;
        String message2;
        String message3;

        // The three cases differ only in their log text and the name of the reject function.
        switch (this.type) {
            case 0: {
                WebView view = SdkBridge.getView(this.bridge);
                // The bridge holds the view weakly, so it can be gone by the time this task runs;
                // the check avoids a NullPointerException.
                if (view != null) {
                    Throwable error = this.error;
                    InitFailure failure = this.failure;
                    String errData = this.errData;
                    // A throwable is logged at error level together with it; without one, the
                    // failure and its data are logged at debug level.
                    if (error == null) {
                        Logger3.INSTANCE.debug("get banners error: %s, %s", failure, errData);
                    } else {
                        Logger3.INSTANCE.error(error, "get banners error: %s, %s", failure, errData);
                    }
                    // errData is escaped by ActionHelper.escape before it goes between double
                    // quotes in the script; a null, from the input or from escape, falls back to
                    // "Unknown error".
                    if (errData == null) {
                        message = null;
                    } else {
                        final Handler handler = MainThread.handler;
                        message = ActionHelper.escape(errData);
                    }
                    if (message == null) {
                        message = "Unknown error";
                    }
                    // WebView methods are meant to be called on the main thread, which is where
                    // this task is posted. The id is quoted by JSONObject.quote, failure.code is
                    // inserted bare as the second argument, and the null callback discards the
                    // script's return value.
                    view.evaluateJavascript(JsUtils.wrapJs("\n                            window.rmnMobileSdk.rejectGetBanners(\n                                " + JSONObject.quote(this.promiseId) + ",\n                                " + failure.code + ",\n                                \"" + message + "\"\n                            );\n                        "), null);
                    return;
                }
                return;
            }
            case 1: {
                WebView view = SdkBridge.getView(this.bridge);
                if (view != null) {
                    Throwable error = this.error;
                    InitFailure failure = this.failure;
                    String errData = this.errData;
                    if (error == null) {
                        Logger3.INSTANCE.debug("recommend sponsored products error: %s, %s", failure, errData);
                    } else {
                        Logger3.INSTANCE.error(error, "recommend sponsored products error: %s, %s", failure, errData);
                    }
                    if (errData == null) {
                        message2 = null;
                    } else {
                        final Handler handler = MainThread.handler;
                        message2 = ActionHelper.escape(errData);
                    }
                    if (message2 == null) {
                        message2 = "Unknown error";
                    }
                    // Same steps as case 0, using the recommend reject function.
                    view.evaluateJavascript(JsUtils.wrapJs("\n                            window.rmnMobileSdk.rejectRecommendSponsoredProducts(\n                                " + JSONObject.quote(this.promiseId) + ",\n                                " + failure.code + ",\n                                \"" + message2 + "\"\n                            );\n                        "), null);
                    return;
                }
                return;
            }
            default: {
                WebView view = SdkBridge.getView(this.bridge);
                if (view != null) {
                    Throwable error = this.error;
                    InitFailure failure = this.failure;
                    String errData = this.errData;
                    if (error == null) {
                        Logger3.INSTANCE.debug("search sponsored products error: %s, %s", failure, errData);
                    } else {
                        Logger3.INSTANCE.error(error, "search sponsored products error: %s, %s", failure, errData);
                    }
                    if (errData == null) {
                        message3 = null;
                    } else {
                        final Handler handler = MainThread.handler;
                        message3 = ActionHelper.escape(errData);
                    }
                    if (message3 == null) {
                        message3 = "Unknown error";
                    }
                    // Same steps for search; types other than 0 and 1 also land here.
                    view.evaluateJavascript(JsUtils.wrapJs("\n                            window.rmnMobileSdk.rejectSearchSponsoredProducts(\n                                " + JSONObject.quote(this.promiseId) + ",\n                                " + failure.code + ",\n                                \"" + message3 + "\"\n                            );\n                        "), null);
                    return;
                }
                return;
            }
        }
    }
}
