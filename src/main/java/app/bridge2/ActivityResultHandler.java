/*
 * Handles an activity result in one of four ways, chosen by the mode fixed at construction. Mode 0
 * turns speech-recognition matches into JSON for a page callback. Mode 1 resumes location work
 * once GPS is on. Mode 2 hands a picked file URI to the WebView's pending file chooser. Any other
 * mode finishes a sign-in by posting the redirect's query to a new WebView, or reports failure.
 * Callback names and params come from the activity's secure preferences, and failures are
 * swallowed without reaching the page.
 */
package app.bridge2;

import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Base64;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.net.URL;
import java.util.HashMap;
import java.util.List;

import app.campaign.DispatchTask;
import g0.PreferenceStore;
import kr.co.wellevel.commerce.core.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityResultHandler
        implements ActivityResultCallback<ActivityResult> {

    /**
     * Selects the branch in onActivityResult; every value above 2 takes the sign-in branch.
     */
    public final int mode;
    public final MainActivity activity;

    public ActivityResultHandler(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.mode) {
            case 0: {
                MainActivity speechActivity = this.activity;
                Intent speechData = result.getData();
                if (speechData != null) {
                    try {
                        // If the results extra is absent, matches is null and the loop below
                        // throws; the catch then drops the result, so no callback runs.
                        List<String> matches =
                                speechData.getStringArrayListExtra("android.speech.extra.RESULTS");
                        PreferenceStore speechPrefs = speechActivity.getSecurePrefs();
                        String speechName = speechPrefs.getString("speech2text_name", "");
                        String speechParam = speechPrefs.getString("speech2text_param", "");
                        // The payload has the form {"param": ..., "matches": [...]}, keeping the
                        // recognizer's order of matches.
                        JSONObject speechJson = new JSONObject();
                        if (speechParam != null) {
                            speechJson.put("param", speechParam);
                        }
                        JSONArray matchArray = new JSONArray();
                        for (String match : matches) {
                            matchArray.put(match);
                        }
                        speechJson.put("matches", matchArray);
                        // Dispatch goes through runOnUiThread with DispatchTask mode 6, carrying
                        // the callback name and the JSON text.
                        speechActivity.runOnUiThread(
                                new DispatchTask(
                                        this, speechName, speechJson.toString(), 6));
                    } catch (Exception e) {
                    }
                }
                return;
            }
            case 1:
                MainActivity activity2 = this.activity;
                LocationManager lm = (LocationManager) activity2.getSystemService("location");
                // If GPS is still off when the settings screen returns, neither branch runs and
                // nothing is requested.
                if (lm.isProviderEnabled("gps")) {
                    if (activity2.geoCallback != null) {
                        activity2.requestGeolocation(activity2.geoOrigin, activity2.geoCallback);
                    } else {
                        // No geolocation prompt waits: the settings were opened on getLocation's path.
                        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, activity2);
                    }
                }
                return;
            case 2:
                Intent data = result.getData();
                MainActivity activity = this.activity;
                try {
                    // A missing result Intent jumps to the catch, so the chooser is still
                    // answered.
                    if (data == null) {
                        throw new Exception();
                    }
                    Uri result2 = data.getData();
                    Uri[] resultsArray = new Uri[1];
                    resultsArray[0] = result2;
                    // The WebView gets a one-element array; if filePathCallback is null this
                    // throws and the catch path runs.
                    activity.filePathCallback.onReceiveValue(resultsArray);
                } catch (Exception unused) {
                    try {
                        ValueCallback cb = activity.filePathCallback;
                        if (cb != null) {
                            // Delivering null tells the chooser nothing was picked; the inner
                            // catch keeps a failure here from escaping.
                            cb.onReceiveValue(null);
                        }
                    } catch (Exception unused2) {
                    }
                }
                // Cleared on every path so a later chooser does not reuse a callback already
                // answered.
                activity.filePathCallback = null;
                return;
            default:
                MainActivity activity3 = this.activity;
                Intent data2 = result.getData();
                PreferenceStore securePrefs = activity3.getSecurePrefs();
                String postData = "";
                String callbackName = securePrefs.getString("my_lg_id_name", "");
                String my_lg_id_param =
                        securePrefs.getString("my_lg_id_param", "");
                try {
                    // A sign-in that ends without a redirect_url (data null) has nothing to post: it fails.
                    if (result.getResultCode() == -1 && data2 != null) {
                        // -1 is Activity.RESULT_OK; redirect_url holds Base64 text (default flags)
                        // that decodes to a full URL, and a missing or malformed value throws and
                        // is swallowed without a fail callback.
                        String redirectUrl =
                                data2.getStringExtra("redirect_url");
                        String redirectUrl2 =
                                new String(Base64.decode(redirectUrl, 0));
                        URL url = new URL(redirectUrl2);
                        String path = url.getPath();
                        String protocol = url.getProtocol();
                        String host = url.getHost();
                        // Only the query string is taken apart; scheme, host and path rebuild the
                        // post target, so any port or fragment is not carried over.
                        HashMap<String, String> queryParams =
                                MainActivity.parseQueryParams(url.getQuery());
                        // When parseQueryParams returns null, nothing is posted and no fail
                        // callback is sent.
                        if (queryParams != null) {
                            int index = 0;
                            for (String key : queryParams.keySet()) {
                                // The first pair gets no separator; for a query a=1&b=2 the body
                                // becomes a=1&b=2 or b=2&a=1, since HashMap key order is
                                // unspecified, and values are copied as parseQueryParams returned
                                // them.
                                if (index > 0) {
                                    postData =
                                            postData +
                                            "&" +
                                            key +
                                            "=" +
                                            queryParams.get(key);
                                } else {
                                    postData =
                                            postData +
                                            key +
                                            "=" +
                                            queryParams.get(key);
                                }
                                index++;
                            }
                            activity3.createWebView().postUrl(
                                    protocol +
                                            "://" +
                                            host +
                                            path,
                                    postData.getBytes());
                        }
                    } else {
                        // Any non-OK result or missing data reports {"param": ..., "result":
                        // "fail"} through DispatchTask mode 7 on the UI thread.
                        JSONObject json = new JSONObject();
                        if (my_lg_id_param != null) {
                            json.put("param", my_lg_id_param);
                        }
                        json.put("result", "fail");
                        activity3.runOnUiThread(
                                new DispatchTask(
                                        this, callbackName, json.toString(), 7));
                    }
                } catch (Exception e) {
                }
        }
    }
}
