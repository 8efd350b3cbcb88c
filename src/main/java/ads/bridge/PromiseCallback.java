/*
 * Receives the outcome of an SDK request started from a page and turns it into a call that settles
 * the page's JavaScript promise with the same id. The type chosen at construction routes both
 * outcomes. Types 0, 1 and 2 expect an SdkBridge and hand the work to a RejectTask or an EmitTask
 * passed to ActionHelper.runOnMain. Any other type expects a WebBridge and builds the
 * recommendation-by-scenario resolve or reject script directly. The bridge cast throws
 * ClassCastException if the bridge's class does not match the type.
 */
package ads.bridge;

import app.buffer.ActionHelper;
import app.ads.PostBannerAdsResponse;
import app.ads.PostProductAdsResponse;
import app.util.MainThread;
import app.util3.EmitTask;
import bridge.BridgeBase;
import callback.EventParams;
import errors.InitFailure;
import app.campaign.WebBridge;

import android.os.Handler;

import org.json.JSONObject;

/**
 * Settles a JS promise identified by {@code promiseId}; {@code type} selects the request kind.
 */
public final class PromiseCallback extends EventParams {
    public final BridgeBase bridge;
    public final String promiseId;
    /**
     * Request kind: 0 is banners, 1 is recommended sponsored products, 2 is searched sponsored
     * products, and any other value is recommendation by scenario; SdkBridge passes 0, 1 and 2.
     */
    public final int type;

    public PromiseCallback(BridgeBase bridge, String promiseId, int type) {
        this.type = type;
        this.bridge = bridge;
        this.promiseId = promiseId;
    }

    @Override
    public final void onFailure(InitFailure failure, String errData, Throwable error) {
        // Each of the first three cases forwards the same type to RejectTask, whose own switch
        // picks the matching reject function, so the numbering in both classes must stay aligned.
        switch (this.type) {
            case 0: {
                Handler handler = MainThread.handler;
                final SdkBridge sdkBridge = (SdkBridge) this.bridge;
                ActionHelper.runOnMain(new RejectTask(sdkBridge, error, failure, errData, promiseId, 0));
                return;
            }
            case 1: {
                Handler handler = MainThread.handler;
                final SdkBridge sdkBridge = (SdkBridge) this.bridge;
                ActionHelper.runOnMain(new RejectTask(sdkBridge, error, failure, errData, promiseId, 1));
                return;
            }
            case 2: {
                Handler handler = MainThread.handler;
                final SdkBridge sdkBridge = (SdkBridge) this.bridge;
                ActionHelper.runOnMain(new RejectTask(sdkBridge, error, failure, errData, promiseId, 2));
                return;
            }
            // The failure details are dropped here and the page only receives a fixed message;
            // JSONObject.quote puts the promise id into the script as a quoted string literal.
            default:
                ((WebBridge) this.bridge).evaluateJs("aiqMobileSdk.rejectGetRecommendationByScenario(" + JSONObject.quote(promiseId) + ", `Error getting recommendations`);");
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result's class depends on type: a PostBannerAdsResponse for 0, a
        // PostProductAdsResponse for 1 and 2, and a JSONObject otherwise; a mismatch throws
        // ClassCastException at the cast.
        switch (this.type) {
            case 0: {
                PostBannerAdsResponse result = (PostBannerAdsResponse) obj;
                Handler handler = MainThread.handler;
                final SdkBridge sdkBridge = (SdkBridge) this.bridge;
                // EmitTask gets its own codes, 5, 6 and 7 for types 0, 1 and 2, together with this
                // callback and the promise id.
                ActionHelper.runOnMain(new EmitTask(sdkBridge, result, this, this.promiseId, 5));
                return;
            }
            case 1: {
                PostProductAdsResponse result = (PostProductAdsResponse) obj;
                Handler handler = MainThread.handler;
                final SdkBridge sdkBridge = (SdkBridge) this.bridge;
                ActionHelper.runOnMain(new EmitTask(sdkBridge, result, this, this.promiseId, 6));
                return;
            }
            case 2: {
                PostProductAdsResponse result = (PostProductAdsResponse) obj;
                Handler handler = MainThread.handler;
                final SdkBridge sdkBridge = (SdkBridge) this.bridge;
                ActionHelper.runOnMain(new EmitTask(sdkBridge, result, this, this.promiseId, 7));
                return;
            }
            default: {
                JSONObject json = (JSONObject) obj;
                WebBridge webBridge = (WebBridge) this.bridge;
                String promiseId = this.promiseId;
                // A null result is treated as a failure and rejects the promise with the same
                // fixed message that onFailure uses.
                if (json == null) {
                    webBridge.evaluateJs("aiqMobileSdk.rejectGetRecommendationByScenario(" + JSONObject.quote(promiseId) + ", `Error getting recommendations`);");
                } else {
                    // The JSON goes inside a backtick template literal, so the escapes below must
                    // survive JavaScript's template processing rather than Java's.
                    String prefix = "aiqMobileSdk.resolveGetRecommendationByScenario(" + JSONObject.quote(promiseId) + ", `";
                    String jsonString = json.toString();
                    // Escape the JSON so it can be embedded in a JS template literal
                    StringBuilder escaped = new StringBuilder();
                    for (int i = 0; i < jsonString.length(); i++) {
                        char c = jsonString.toCharArray()[i];
                        // The backslash is doubled so that escapes already in the JSON keep their
                        // backslash once the literal is evaluated. The backtick and $ are escaped
                        // so the text cannot close the literal or open a ${ } interpolation. For
                        // example, {"a":"$x"} is written as {\"a\":\"\$x\"}.
                        switch (c) {
                            case '\0':
                                escaped.append("\\0");
                                break;
                            case '"':
                                escaped.append("\\\"");
                                break;
                            case '/':
                                escaped.append("\\/");
                                break;
                            case '\\':
                                escaped.append("\\\\");
                                break;
                            case '\f':
                                escaped.append("\\f");
                                break;
                            case '\r':
                                escaped.append("\\r");
                                break;
                            case '\b':
                                escaped.append("\\b");
                                break;
                            case '\t':
                                escaped.append("\\t");
                                break;
                            case '\n':
                                escaped.append("\\n");
                                break;
                            case '`':
                                escaped.append("\\`");
                                break;
                            case '$':
                                escaped.append("\\$");
                                break;
                            default:
                                escaped.append(c);
                                break;
                        }
                    }
                    // The suffix closes the template literal and the call, so the page's resolve
                    // function receives the JSON as a string, not as a parsed object.
                    webBridge.evaluateJs(prefix + escaped.toString() + "`);");
                }
                return;
            }
        }
    }
}
