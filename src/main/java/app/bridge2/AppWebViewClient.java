/*
 * Serves as the WebViewClient for three kinds of host, chosen once by mode. In mode 0 it drives
 * the main activity's page: it sends non-web schemes to other apps and stores, blocks file URLs,
 * injects auto-login, push-link and session scripts, and shows retry dialogs on errors. In mode 1
 * it keeps an in-app view on its own host, sends other links to an external viewer after logging a
 * recommendation click, and injects a promise bridge when a page starts. Any other mode sets up an
 * InAppView banner after load. Each callback casts host to the type its mode expects, so a wrong
 * mode and host pair fails with ClassCastException.
 */
package app.bridge2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.buffer.ActionHelper;
import app.campaign.InAppActionTask;
import app.campaign.SdkCoordinator;
import app.campaign.SdkUtils;
import app.wellatro.InAppView;
import app.wellatro.InAppWebView;
import app.logging.Logger3;
import app.tasks.ScriptInjectionTask;
import app.crypto.keyset.SessionStore;
import app.popup.DelayedPopupTask;
import app.task.DelayedCardTask;
import app.task.DelayedTask;

public final class AppWebViewClient extends WebViewClient {
    /**
     * Selects the branch each callback takes; only 0 and 1 have their own behavior, and every
     * other value gets the InAppView path or the default WebViewClient behavior.
     */
    public final int mode;
    public final WebView webView;
    /**
     * Held as Object and cast per mode: MainActivity for 0, MutableContextWrapper for 1, InAppView
     * for anything else.
     */
    public final Object host;

    /**
     * The activity constructor always picks mode 0, which is the only mode whose casts accept a
     * MainActivity.
     */
    public AppWebViewClient(MainActivity activity, WebView webView) {
        super();
        this.mode = 0;
        this.host = activity;
        this.webView = webView;
    }

    /**
     * The caller must pass a host whose type matches mode; nothing here checks the pairing.
     */
    public AppWebViewClient(WebView webView, Object host, int mode) {
        this.mode = mode;
        this.webView = webView;
        this.host = host;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call. When no
     * dialer exists, the exception is swallowed and the reload is skipped as well.
     */
    private void handleTelOrCardLink(WebView view, MainActivity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            view.reload();
        } catch (Exception ignored) {
        }
    }

    /**
     * Same pattern as the dial handler, using ACTION_SENDTO for sms URLs; a failure also skips the
     * reload.
     */
    private void handleSmsLink(WebView view, MainActivity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
            view.reload();
        } catch (Exception ignored) {
        }
    }

    /* null: 기본 처리(super)에 맡김 */
    private Boolean handleCustomScheme(WebView view, MainActivity activity, String url) {
        // Returns three states: true means the URL was handled elsewhere, false means the load is
        // dropped without navigating, and null lets the default WebViewClient behavior decide.
        // about: pages always get null.
        if (url.startsWith("about:")) {
            return null;
        }

        Intent intent;
        try {
            // Parsing comes first, so a malformed URI returns false even for a scheme that is not
            // intent-based, and the page stays where it is.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return false;
        }

        // For any other scheme, such as a custom app scheme, ACTION_VIEW is tried and true is
        // returned even if no app accepts it, because the exception is ignored.
        if (!url.startsWith("intent")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ignored) {
            }
            return true;
        }

        try {
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                String pkgName = intent.getPackage();
                if (pkgName != null) {
                    Intent marketIntent =
                            new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + pkgName));
                    activity.startActivity(marketIntent);
                    return true;
                }
            }

            // Adding BROWSABLE and clearing the component and selector keep the page from aiming
            // at a named component, so only activities that accept browsable intents can match.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);

            // startActivityIfNeeded returns false when this activity would be the one to handle
            // the intent, and then the method falls through to null so the default handling runs.
            if (activity.startActivityIfNeeded(intent, -1)) {
                return true;
            }
        } catch (ActivityNotFoundException ignored) {
            return false;
        }

        return null;
    }

    /**
     * Matches one exact download URL only; the same URL with any query or fragment added does not
     * match and loads normally.
     */
    private boolean handleWebStore(MainActivity activity, String url) {
        final String vguardApkUrl = "http://m.vguard.co.kr/card/vguard_webstandard.apk";
        if (url.equals(vguardApkUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("market://details?id=kr.co.shiftworks.vguardweb"));
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    private boolean handleMarketLinks(WebView view, MainActivity activity, String url) {
        final String marketPrefix1 = "https://play.google.com/store/apps/details?id=";
        final String marketPrefix2 = "market://details?id=";
        if (url.startsWith(marketPrefix1) || url.startsWith(marketPrefix2)) {
            String appId = Uri.parse(url).getQueryParameter("id");
            if (appId != null && !appId.equals("")) {
                activity.startActivity(
                        new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(marketPrefix2 + appId)));
            }
            return true;
        }
        return false;
    }

    /* null: 기본 처리(super)에 맡김 */
    private Boolean handleGeneralUrls(WebView view, MainActivity activity, String url) {
        // The checks run in a fixed order: tel, then sms, then http or https, then everything
        // else. Both tel and sms return true, so the WebView never loads those URLs.
        if (url.startsWith("tel")) {
            handleTelOrCardLink(view, activity, url);
            return true;
        }

        if (url.startsWith("sms")) {
            handleSmsLink(view, activity, url);
            return true;
        }

        // Ordinary web URLs return null unless they are the one download URL, so they load inside
        // the WebView.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (handleWebStore(activity, url)) {
                return true;
            }
            return null;
        }

        return handleCustomScheme(view, activity, url);
    }

    /**
     * Runs for each navigation the page starts. The WebViewClient default for this overload calls
     * the String overload below, so a super call here in mode 1 ends up in that mode's handler,
     * and in mode 0 it reaches the base behavior.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 0: {
                // Mode 0 needs a MainActivity host; any other host type fails on this cast.
                MainActivity activity = (MainActivity) host;

                /*
                 * open custom schemes and others ============================================
                 */
                String url = request.getUrl().toString();

                /* ignore file:// scheme */
                if (url.startsWith("file")) {
                    // Returning true cancels file navigations. shouldInterceptRequest keeps the
                    // same rule for subresources.
                    return true;
                }

                /* open intent:// scheme */

                if (url.startsWith("intent://")) {
                    try {
                        // Any failure here (bad syntax, an unreadable package, no activity) falls
                        // back to default handling instead of dropping the load.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        Context context = view.getContext();
                        // Installed packages are launched directly; otherwise openStoreForPackage
                        // opens the store page, or the intent's data URI when no package is named.
                        boolean isInstalled =
                                isInstalledPackage(context, intent);

                        if (isInstalled) {
                            view.getContext().startActivity(intent);
                        } else {
                            AppWebViewClient.openStoreForPackage(view.getContext(), intent);
                        }
                        return true;
                    } catch (Exception e) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                }

                // Store links are checked before the general router, so an https store URL never
                // reaches the plain-web branch.
                if (handleMarketLinks(view, activity, url)) {
                    return true;
                }

                // A null result means no helper claimed the URL, so the default behavior decides
                // whether it loads.
                Boolean handled = handleGeneralUrls(view, activity, url);
                if (handled != null) {
                    return handled;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }
            default: {
                // Other modes keep the platform behavior, which in mode 1 routes through the
                // String overload.
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

    /**
     * In mode 1 this always returns true, so the in-app view never navigates by itself. URLs on
     * the same host as inAppWebView.uri are only logged and dropped, and URLs on other hosts go to
     * an external viewer.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 1: {
                InAppWebView inAppWebView = (InAppWebView) webView;
                if (url != null) {
                    boolean ignore = true;
                    Uri uri = Uri.parse(url);
                    String urlHost;
                    try {
                        // A parse failure is logged and treated as having no host, which leaves
                        // the URL ignored.
                        urlHost = Uri.parse(url).getHost();
                    } catch (Throwable t) {
                        Logger3.log.error(t, "parse url failed: %s", url);
                        urlHost = null;
                    }

                    if (urlHost != null) {
                        // If the in-app view has no uri, inAppHost is null and every URL with a
                        // host counts as foreign and is redirected.
                        String inAppHost = inAppWebView.uri != null ? inAppWebView.uri.getHost() : null;
                        if (!urlHost.equals(inAppHost)) {
                            ignore = false;
                            // The recommendation parameters are logged and stripped before the URL
                            // leaves the app.
                            Uri newUri = processUri(uri);
                            Logger3.log.debug("uri: %s -> %s", uri, newUri);
                            Logger3.log.debug("shouldOverrideUrlLoading (redirect): %s (%s)", newUri, uri);
                            try {
                                // The host is a MutableContextWrapper, which is not an activity.
                                // Starting an activity from a non-activity context needs
                                // FLAG_ACTIVITY_NEW_TASK, and any failure is only logged.
                                Context context = (MutableContextWrapper) host;
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(newUri);
                                context.startActivity(intent);
                            } catch (Throwable t) {
                                Logger3.log.error(t, "redirect failed");
                            }
                        }
                    }

                    if (ignore) {
                        Logger3.log.debug("shouldOverrideUrlLoading (ignore): %s", url);
                    }
                } else {
                    Logger3.log.debug("shouldOverrideUrlLoading (ignore)");
                }

                // True is returned for every mode 1 URL, even null ones and ones that failed to
                // redirect.
                return true;
            }

            default: {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    /**
     * Reads the four recommendation parameters that the injected bridge script appends to item
     * URLs. When all four are non-empty, a recommendation_clicked event is tracked with them.
     * Either way, the URL is rebuilt without those four. For example, ?a=1 plus the four
     * parameters becomes ?a=1. Repeated names keep only their first value, so ?a=1&a=2 becomes
     * ?a=1.
     */
    private Uri processUri(Uri uri) {
        final String PARAM_PRODUCT_ID = "MinevelSdkProductId";
        final String PARAM_RECOMMENDATION_ID = "MinevelSdkRecId";
        final String PARAM_SCENARIO_ID = "MinevelSdkScenarioId";
        final String PARAM_MODEL_ID = "MinevelSdkModelId";

        String productId = uri.getQueryParameter(PARAM_PRODUCT_ID);
        String recommendationId = uri.getQueryParameter(PARAM_RECOMMENDATION_ID);
        String scenarioId = uri.getQueryParameter(PARAM_SCENARIO_ID);
        String modelId = uri.getQueryParameter(PARAM_MODEL_ID);

        if (productId == null || productId.length() == 0
                || recommendationId == null || recommendationId.length() == 0
                || scenarioId == null || scenarioId.length() == 0
                || modelId == null || modelId.length() == 0) {
            Logger3.log.debug("not recommendation click: %s, %s, %s, %s",
                    productId, recommendationId, scenarioId, modelId);
        } else {
            Logger3.log.debug("log recommendation click: %s, %s, %s, %s",
                    productId, recommendationId, scenarioId, modelId);

            // The return value is ignored, and the static SdkCoordinator.instance is used next, so
            // this call runs for its effect.
            SdkCoordinator.getInstance(this.webView.getContext());

            if (SdkUtils.isNonEmpty(scenarioId)
                    && SdkUtils.isNonEmpty(modelId)
                    && SdkUtils.isNonEmpty(productId)
                    && SdkUtils.isNonEmpty(recommendationId)) {

                try {
                    JSONObject properties = new JSONObject()
                            .put("scenario_id", scenarioId)
                            .put("model_id", modelId)
                            .put("product_id", productId)
                            .put("recommendation_id", recommendationId);
                    // A JSONException only logs, and the URL is still returned with the parameters
                    // stripped.
                    SdkCoordinator.instance.trackEvent("recommendation_clicked", properties, null, null, false);
                } catch (JSONException e) {
                    Logger3.log.error(e, "Error Logging Recommendation Clicked");
                }
            } else {
                Logger3.log.debug("Recommendation Clicked: invalid parameters");
            }
        }

        List<String> ignoredParams = Arrays.asList(new String[]{
                PARAM_PRODUCT_ID, PARAM_RECOMMENDATION_ID, PARAM_SCENARIO_ID, PARAM_MODEL_ID
        });
        Set<String> names = uri.getQueryParameterNames();
        // clearQuery keeps the scheme, host, path and fragment. Each remaining value is decoded by
        // getQueryParameter and encoded again on append.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        String val;
        for (String name : names) {
            if (!ignoredParams.contains(name)) {
                val = uri.getQueryParameter(name);
                builder.appendQueryParameter(name, val);
            }
        }
        return builder.build();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap icon) {
        switch (mode) {
            // In mode 1, every page start posts a script through ActionHelper, and super is never
            // called.
            case 1: {
                Logger3.log.debug("onPageStarted: %s", url);
                if (view != null) {
                    // The script runs only when window.qg is undefined, so it is not defined twice
                    // in one window. It binds qg and minevel to one dispatcher that handles only
                    // getRecommendationByScenario(options, callback). The dispatcher stores a
                    // promise under a performance.now() id and asks the native object for results
                    // with that id and the options as JSON. Native code then settles it through
                    // resolve or reject, which remove the entry. The result holds base64 UTF-8
                    // JSON items and three ids, which are appended to each item URL for processUri
                    // to read.
                    ActionHelper.post(new ScriptInjectionTask(9, view,
                            "if (!window.qg) {\n" +
                                    "    var self = MinevelSdk;\n" +
                                    "    \n" +
                                    "    var minevelSdk = function() {\n" +
                                    "        if (!arguments || arguments.length == 0) {\n" +
                                    "            console.log('qg is called but invalid');\n" +
                                    "            return;\n" +
                                    "        }\n" +
                                    "\n" +
                                    "        var method = arguments[0];\n" +
                                    "        console.log('qg is called:', method, arguments.length);\n" +
                                    "        if (method == 'getRecommendationByScenario') {\n" +
                                    "            if (arguments.length >= 3) {\n" +
                                    "                var options = JSON.stringify(arguments[1]);\n" +
                                    "                var callback = arguments[2];\n" +
                                    "                var {promiseId, promise} = self.newPromise()\n" +
                                    "                promise.then(result => {\n" +
                                    "                    var recItems = result[0];\n" +
                                    "                    var recId = result[1];\n" +
                                    "                    var scenarioId = result[2];\n" +
                                    "                    var modelId = result[3];\n" +
                                    "\n" +
                                    "                    var items = JSON.parse(decodeURIComponent(escape(atob(recItems)))).map(item => {\n" +
                                    "                        if (item.url.indexOf('?') !== -1) {\n" +
                                    "                            item.url += '&';\n" +
                                    "                        } else {\n" +
                                    "                            item.url += '?';\n" +
                                    "                        }\n" +
                                    "                        item.url += 'MinevelSdkRecId=' + encodeURI(recId);\n" +
                                    "                        item.url += '&MinevelSdkScenarioId=' + encodeURI(scenarioId);\n" +
                                    "                        item.url += '&MinevelSdkModelId=' + encodeURI(modelId);\n" +
                                    "                        item.url += '&MinevelSdkProductId=' + encodeURI(item.productId);\n" +
                                    "                        return item;\n" +
                                    "                    });\n" +
                                    "                    callback(null, items);\n" +
                                    "                }).catch(error => {\n" +
                                    "                    callback(error, null);\n" +
                                    "                })\n" +
                                    "\n" +
                                    "                self.getRecommendationByScenario(promiseId, options);\n" +
                                    "            }\n" +
                                    "        }\n" +
                                    "    }\n" +
                                    "    \n" +
                                    "    window.qg = minevelSdk;\n" +
                                    "    window.minevel = minevelSdk;\n" +
                                    "\n" +
                                    "    self.promises = {};\n" +
                                    "\n" +
                                    "    self.newPromise = function() {\n" +
                                    "        const promiseId = performance.now().toString();\n" +
                                    "        console.log('promise id:', promiseId);\n" +
                                    "        const promise = new Promise((resolve, reject) => {\n" +
                                    "            self.promises[promiseId] = {resolve: resolve, reject: reject};\n" +
                                    "        });\n" +
                                    "        return {promiseId: promiseId, promise: promise};\n" +
                                    "    }\n" +
                                    "    \n" +
                                    "    self.takePromise = function(promiseId) {\n" +
                                    "        const promise = self.promises[promiseId];\n" +
                                    "        delete self.promises[promiseId];\n" +
                                    "        return promise;\n" +
                                    "    }\n" +
                                    "    \n" +
                                    "    self.resolve = function(promiseId, result) {\n" +
                                    "        console.log('resolve:', promiseId, result)\n" +
                                    "        var promise = self.takePromise(promiseId);\n" +
                                    "        if (promise) {\n" +
                                    "            promise.resolve(result);\n" +
                                    "        }\n" +
                                    "    }\n" +
                                    "\n" +
                                    "    self.reject = function(promiseId, error) {\n" +
                                    "        console.log('reject:', promiseId, error)\n" +
                                    "        var promise = self.takePromise(promiseId);\n" +
                                    "        if (promise) {\n" +
                                    "            promise.reject(error);\n" +
                                    "        }\n" +
                                    "    }\n" +
                                    "}"
                    ));
                }
                break;
            }
            default: {
                super.onPageStarted(view, url, icon);
                break;
            }
        }
    }

    /**
     * Declared final, so every mode's page-finished work happens here and a subclass cannot
     * replace it.
     */
    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0: {
                // The cookie string is used only to log whether one exists. flush writes the
                // current cookies to persistent storage.
                String cookies = CookieManager.getInstance().getCookie(url);
                CookieManager.getInstance().flush();
                Log.d("onPageFinished", "onPageFinished url : " + url);
                Log.d("onPageFinished", "onPageFinished myCookies : " + (cookies != null));

                MainActivity activity = (MainActivity) host;
                SharedPreferences prefs = activity.getSharedPreferences("fcm", Context.MODE_PRIVATE);
                // The pending push link is stored in the "fcm" preferences, and an empty string
                // means none is waiting. The auto-login and history steps read it, and the history
                // step removes it once used.
                String fcmUrl = prefs.getString("fcm_link", "");

                /*
                 * 앱 자동 로그인 ============================================
                 */
                String loginHost = Uri.parse(url).getHost();
                // Auto-login runs only on the login path of hosts that end with the given domain
                // suffix, and only when the secure preference holds the string "true".
                if (url.contains("/auth/loginApp") && loginHost != null
                        && loginHost.endsWith(".benefit-mall.example")) {
                    if (activity.getSecurePrefs().getString("prefs_isAutoLogin", "").equals("true")) {

                        // The activity fields are reloaded from secure preferences before they are
                        // read, so values saved after startup are used.
                        activity.loadAutoLoginPrefs(activity.getSecurePrefs());
                        if (!"".equals(activity.deviceKey) && !"".equals(activity.memberNo)) {
                            view.loadUrl("javascript:console.log('app called auto login');");
                            // Passes the token, member number, device key, push token, the fixed
                            // platform code 'A', ad id and any pending push link into the page's
                            // auto-login function as quoted string arguments.
                            view.loadUrl("javascript:$nuxt.$$appAutoLogin('" + activity.authToken + "','" + activity.memberNo + "','" + activity.deviceKey + "', '" + activity.pushToken + "','A', '" + activity.adId + "','" + fcmUrl + "');");
                        } else {
                            view.loadUrl("javascript:console.log('app called auto login data missing : " + activity.deviceKey + "|" + activity.memberNo + "');");
                        }
                    }
                }

                /*
                 * landingUrl 추천인 코드확인 ============================================
                 */
                if (url.contains("/landing")) {
                    // On landing pages, a set siteId redirects to that site's login page with
                    // redirectUrl. The clipboard is then checked for an affiliate code as well.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

                    if (!TextUtils.isEmpty(activity.siteId)) {
                        view.loadUrl("javascript:location.replace('https://" + activity.siteId + ".welfaremall.example/auth/login?media=android&redirectUrl=" + activity.redirectUrl + "');");
                    }

                    try {
                        // Takes the first clip item's text, else its URI, else its intent URI. It
                        // expects siteId first and isAffliate second: "siteId=abc&isAffliate=Y"
                        // redirects to abc's login page with isAffliate=Y. The literal string
                        // "null" is rejected, and any parse error, such as a segment without '=',
                        // is swallowed.
                        if ((clipboard.getPrimaryClip() != null) &&
                                (clipboard.getPrimaryClip().getItemAt(0) != null)) {
                            ClipData.Item cdItem = clipboard.getPrimaryClip().getItemAt(0);
                            if (cdItem != null) {
                                String strClipboard = "";
                                if (cdItem.getText() != null) {
                                    strClipboard = cdItem.getText().toString();
                                } else if (cdItem.getUri() != null) {
                                    strClipboard = cdItem.getUri().toString();
                                } else if (cdItem.getIntent() != null) {
                                    strClipboard = cdItem.getIntent().toUri(0);
                                }

                                if (strClipboard.contains("siteId=") && strClipboard.contains("isAffliate=")) {
                                    String[] strArrClipboard = strClipboard.split("&");
                                    if (strArrClipboard.length > 1) {
                                        String siteId = strArrClipboard[0].split("=")[1];
                                        String isAffliate = strArrClipboard[1].split("=")[1];
                                        if ((siteId != null && !"null".equals(siteId)) && (isAffliate != null && !"null".equals(isAffliate))) {
                                            webView.loadUrl("javascript:location.replace('https://" + URLEncoder.encode(siteId, "UTF-8") + ".welfaremall.example/auth/login?media=android&isAffliate=" + URLEncoder.encode(isAffliate, "UTF-8") + "');");
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                if (url.contains(".kr/?media=") && url.contains(".com/?media=") && !fcmUrl.equals("")) {
                    view.loadUrl("javascript:console.log('app called fcm_link');");
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("fcm_link");
                    editor.apply();
                    new Handler().postDelayed(new DelayedPopupTask(1), 1000);
                }

                // window.close()를 앱의 팝업 닫기로 연결
                webView.evaluateJavascript("window.close = function() { window.connect.closePopupWindow(); };", null);

                // 회원 암호화 번호를 앱으로 전달
                webView.evaluateJavascript("javascript: (function() {    try {        if (window.$nuxt && window.$nuxt.$store &&             window.$nuxt.$store.state.modules.moduleSession.sessionItems.customer) {            var memNoEncrypt = window.$nuxt.$store.state.modules.moduleSession.sessionItems.customer.memNoEncrypt;            if (memNoEncrypt) {                window.connect.setEncMemberNo(memNoEncrypt);                console.log('Member encrypted ID sent to Android');            } else {                console.log('Member encrypted ID not found');            }        } else {            console.log('Nuxt store not ready yet');        }    } catch(e) {        console.error('Error accessing Nuxt store:', e);    }})();",
                        null);
                // The two evaluateJavascript calls above run on every mode 0 page finish.
                // window.close is redefined for each page, and the member number reaches native
                // code only if the session store is ready when the page finishes.
                break;
            }

            case 1: {
                // Mode 1 only logs the load; its setup happens in onPageStarted.
                Logger3.log.debug("onPageFinished: %s", url);
                break;
            }
            default: {
                // 배율 변경
                webView.loadUrl(
                        "javascript:var meta = document.createElement('meta');"
                                + "meta.setAttribute('name', 'viewport');"
                                + "meta.setAttribute('content', 'width=device-width, initial-scale=0.95, "
                                + "maximum-scale=0.95, user-scalable=no');"
                                + "document.getElementsByTagName('head')[0].appendChild(meta);");

                // 버튼 클릭 이벤트
                webView.loadUrl(
                        "javascript:document.addEventListener('click',function(e) {"
                                + "e.preventDefault();"
                                + "var target = e.target || e.srcElement;"
                                + "var dl = \"\";"
                                + "if (target.hasAttribute(\"aiq-deeplink\")) {"
                                + "dl = target.getAttribute('aiq-deeplink');"
                                + "}"
                                + "var close = target.hasAttribute(\"aiq-close\");"
                                + "var closePermanent = target.hasAttribute('aiq-close-kill');"
                                + "var eventName = \"\";"
                                + "if (target.hasAttribute(\"aiq-event-name\")) {"
                                + "eventName = target.getAttribute(\"aiq-event-name\");"
                                + "}"
                                + "aiqMobileSdk.sendData(dl, eventName, close, closePermanent);"
                                + "},false);");

                // The click script cancels every click's default action, so links in the banner
                // never navigate. Instead, each click sends the element's deeplink and event name,
                // or empty strings, plus two flags set by the close attributes. Only then does the
                // badge appear.
                InAppView inAppView = (InAppView) host;
                inAppView.badge.setVisibility(View.VISIBLE);

                // The expanded flag is cleared before toggleExpanded is called with the view's
                // fullScreen setting.
                if (inAppView.expanded) {
                    inAppView.expanded = false;
                    inAppView.toggleExpanded(inAppView.fullScreen);
                }

                // After every banner load, an InAppActionTask with the view's SessionStore
                // callback is posted.
                SessionStore callback = ((InAppView) host).callback;
                InAppActionTask task = new InAppActionTask(callback, 0);
                ActionHelper.post(task);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Mode 0 shows the retry dialog only for failing requests under the login or error URL;
        // other failed resources pass silently.
        switch (mode) {
            case 0: {
                super.onReceivedError(view, request, error);

                MainActivity activity = (MainActivity) host;

                String mainUrl = activity.getLoginUrl();
                String myUrl = activity.getLoginUrl();
                String errorUrl = activity.getString(R.string.url_error);
                String url = request.getUrl().toString();
                if (url.startsWith(mainUrl) || url.startsWith(myUrl) || url.startsWith(errorUrl)) {
                    activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.webview).setVisibility(View.GONE);
                    // The dialog cannot be cancelled, so the view stays hidden behind the progress
                    // bar until OK runs DialogClickListener2 with code 1.
                    AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
                    alert.setMessage(R.string.network_retry);
                    alert.setPositiveButton(android.R.string.ok, new DialogClickListener2(this, 1));
                    alert.setCancelable(false);
                    alert.create().show();
                }

                break;
            }
            default: {
                super.onReceivedError(view, request, error);
                break;
            }
        }
    }

    /**
     * Same retry flow for HTTP error responses, but it checks only the login URL and uses code 0
     * for the OK button.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        switch (mode) {
            case 0: {
                super.onReceivedHttpError(view, request, errorResponse);

                MainActivity activity = (MainActivity) host;

                String mainUrl = activity.getLoginUrl();
                String myUrl = activity.getLoginUrl();
                String errorUrl = activity.getString(R.string.url_error);
                String url = request.getUrl().toString();

                String view_url = view.getUrl();

                if (url.startsWith(mainUrl) || url.startsWith(myUrl)) {
                    activity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.webview).setVisibility(View.GONE);
                    AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
                    alert.setMessage(R.string.network_retry);
                    alert.setPositiveButton(android.R.string.ok, new DialogClickListener2(this, 0));
                    alert.setCancelable(false);
                    alert.create().show();
                }
                // This checks the page currently shown, not the failing request, so any HTTP error
                // while the error page is showing brings back the web view and its button.
                if (view_url.startsWith(errorUrl)) {
                    activity.findViewById(R.id.webview).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.button).setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                super.onReceivedHttpError(view, request, errorResponse);
                break;
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 0: {
                // File subresources get a plain-text body of "error" instead of their contents,
                // matching the navigation block in shouldOverrideUrlLoading.
                if (request.getUrl().toString().startsWith("file")) {
                    return new WebResourceResponse("text/plain", "utf-8",
                            new ByteArrayInputStream("error".getBytes()));
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }
            default: {
                return super.shouldInterceptRequest(view, request);
            }
        }
    }

    public static void openStoreForPackage(Context ctx, Intent intent) {
        String pkgName = intent.getPackage();
        if (pkgName == null) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, intent.getData()));
            return;
        }

        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + pkgName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // In mode 0, a history update on a URL whose media query follows ".kr/" or ".com/" uses up
        // any pending push link and always schedules DelayedTask 8 after 500 ms.
        switch (mode) {
            case 0: {
                super.doUpdateVisitedHistory(view, url, isReload);

                MainActivity activity = (MainActivity) host;

                SharedPreferences prefs =
                        activity.getSharedPreferences("fcm", Context.MODE_PRIVATE);
                String fcmUrl = prefs.getString("fcm_link", "");
                if ((url.contains(".kr/?media=")) || (url.contains(".com/?media="))) {
                    if (!fcmUrl.equals("")) {
                        view.loadUrl("javascript:console.log('app called fcm_link');");

                        if (fcmUrl.contains("/partnerForward")) {
                            // Partner links are split by parsePartnerLink. linkID is inserted
                            // without quotes, so it must be a valid script literal, while
                            // detailUrl is quoted. A missing key puts the text null into the
                            // script.
                            HashMap<String, String> urlMap = MainActivity.parsePartnerLink(fcmUrl);
                            String moveURL = "javascript:$nuxt.$fetchAppPartnerLinkData({linkID:" + urlMap.get("linkID") + ", link:'" + urlMap.get("detailUrl") +
                                    "'});";
                            view.loadUrl(moveURL);
                        } else {
                            try {
                                // Other links are URL-decoded and pushed to the page router; for
                                // example "%2Fgoods%2F12" becomes '/goods/12'. A decode failure is
                                // swallowed, but tracking and removal still happen.
                                String moveURL = "javascript:$nuxt.$router.push('" + URLDecoder.decode(fcmUrl, "UTF-8") + "');";
                                view.loadUrl(moveURL);
                            } catch (Exception e) {
                            }
                        }

                        activity.trackPushClick(fcmUrl);

                        // Removing the link means a later history update does not route or track
                        // it again.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.remove("fcm_link");
                        editor.apply();
                    }

                    new Handler().postDelayed(new DelayedTask(8, this, view), 500);
                }
                // Card detail pages, except those with payMethod=01, schedule DelayedCardTask 9
                // one second later, and this happens again on each such update.
                if ((url.contains("/cardDetail")) && !(url.contains("payMethod=01"))) {
                    new Handler().postDelayed(new DelayedCardTask(9, this, view), 1000);
                }
                Log.d("onPageFinished", "onPageFinished doUpdateVisitedHistory : " + url + " : " + isReload + "");
                break;
            }
            default: {
                super.doUpdateVisitedHistory(view, url, isReload);
                break;
            }
        }
    }

    /**
     * getPackageInfo throws for a package that is not installed, and any exception makes this
     * return false, which sends the caller to the store. The launch-intent check runs only when
     * getPackageInfo returns null.
     */
    private boolean isInstalledPackage(Context context, Intent intent) {
        boolean isInstalled = false;

        try {
            final PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(intent.getPackage(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                isInstalled = true;
            } else {
                if (pm.getLaunchIntentForPackage(intent.getPackage()) != null) {
                    isInstalled = true;
                }
            }
        } catch (Exception e) {
            isInstalled = false;
        }
        return isInstalled;
    }
}
