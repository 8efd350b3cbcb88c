/*
 * Exposes getRecommendationByScenario to page JavaScript in an InAppWebView. It parses the options
 * and starts a scenario fetch whose result is routed back through a CallbackDispatcher tied to the
 * promise id. When options are missing or the fetch throws, it rejects the page's promise by
 * script.
 */
package app.json;

import app.logging.Logger3;
import app.buffer.ActionHelper;
import app.callback.CallbackDispatcher;
import app.campaign.RecommendationHandler;
import app.util.MainThread;
import app.wellatro.InAppWebView;
import app.personalization.MinevelInitializer;
import app.tasks.ScriptInjectionTask;
import app.setup2.SdkCore;
import concurrency.ExecutorHolder;
import app.text.TextHelper;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class RecommendationBridge {

    /**
     * Held weakly so the bridge does not keep the WebView alive; once the WebView is collected,
     * calls return without settling the promise.
     */
    public final WeakReference<InAppWebView> webViewRef;

    public RecommendationBridge(InAppWebView inAppWebView) {
        this.webViewRef = new WeakReference<>(inAppWebView);
    }

    @JavascriptInterface
    public final void getRecommendationByScenario(String promiseId, String options) {
        Logger3.logger.debug("getRecommendationByScenario: %s, %s", promiseId, options);
        InAppWebView webView = (InAppWebView) this.webViewRef.get();
        if (webView != null) {
            JSONObject optionsJson = null;
            if (options != null) {
                try {
                    optionsJson = new JSONObject(options);
                } catch (Throwable error) {
                    Logger3.logger.error(error, "parse options failed");
                }
            }
            if (optionsJson == null) {
                // quote makes promiseId a valid script string literal; String.valueOf first turns
                // a null id into the text null.
                String script = TextHelper.concat("MinevelSdk.reject(", JSONObject.quote(String.valueOf(promiseId)), ", 'No options')");
                Handler handler = MainThread.handler;
                // The rejection script is not run here but handed to ActionHelper.post as a
                // ScriptInjectionTask with mode 9.
                ActionHelper.post(new ScriptInjectionTask(9, webView, script));
                return;
            }
            try {
                ExecutorHolder executor = MinevelInitializer.executor;
                Context context = webView.getContext();
                executor.prepare(context);
                // optString turns a missing scenarioId into an empty string, and the whole options
                // object is passed along as well.
                SdkCore.sharedLock.get().recommender.fetchByScenario(
                        optionsJson.optString("scenarioId"),
                        optionsJson,
                        new RecommendationHandler(
                                new CallbackDispatcher(5, webView, promiseId)));
            } catch (Throwable error) {
                Logger3.logger.error(error, "failed to get recommendation");
                // Any throwable from preparation or the fetch call rejects with its message, or
                // with the text null when it has none.
                String script = "MinevelSdk.reject(" + JSONObject.quote(String.valueOf(promiseId)) + ", "
                        + JSONObject.quote(String.valueOf(error.getMessage())) + ")";
                Handler handler = MainThread.handler;
                ActionHelper.post(new ScriptInjectionTask(9, webView, script));
            }
        }
    }
}
