/*
 * Shows shop pages in a web view after signing in by POSTing a stored token, plus an optional
 * landing path, to the shop origin, and keeps that POST body for replay on back. onCreate
 * configures the view and copies the app's cookies before the first load, and onNewIntent reloads
 * for later redirect targets. ViewClient routes navigation and ChromeClient drives progress, title
 * and JavaScript dialogs. Page scripts reach the app through the pgCall and android bridges, and a
 * purchase comes back to the page through onActivityResult with request code 2000. Back replays
 * the initial POST, steps back, or exits on a second press within two seconds.
 */
package com.wellevel.lgnara.uplus.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.wellevel.lgnara.uplus.MyApplication;
import com.wellevel.lgnara.uplus.R;
import com.wellevel.lgnara.uplus.web.webview.ExternalUrlInterceptor;
import com.wellevel.lgnara.uplus.service.LoginManager;
import com.wellevel.lgnara.uplus.b.WebFunctionPlugin;
import com.wellevel.lgnara.uplus.web.webview.UrlInterceptor;
import com.wellevel.lgnara.uplus.util.StringUtils;
import com.wellevel.lgnara.uplus.view.ScrollingObservableWebView;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.observables.ConnectableObservable;

public class WebActivity extends BaseActivity {
    /*
    Constants
     */
    private static final boolean marshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    /*
    Views
     */
    @Bind(R.id.toolbarContainer)
    View mToolbarContainer;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.webView)
    WebView mWebView;
    /*
    Fields
     */
    private long lastBackPressTime;
    /**
     * Page the back key re-posts postData to; it comes from the extra_url extra, or becomes
     * baseUrl when only a redirect target was given.
     */
    private String initialUrl;
    private String baseUrl;
    /**
     * Checked in list order for links that are not http or https; the first interceptor that
     * claims a URL ends the search.
     */
    private List<UrlInterceptor> plugins;
    /**
     * True from a back-key re-post until that page finishes loading; while set, back presses are
     * ignored, and onPageFinished clears it along with the history.
     */
    private boolean pendingRedirect;
    /**
     * Encoded body of the last authenticated POST, reused by onBackPressed to replay the same
     * sign-in.
     */
    private byte[] postData;
    /*
    Paths on which the back key re-posts the initial page
     */
    private List<String> allowedPaths;
    /**
     * Landing path sent as the path parameter; read from extras in onCreate and onNewIntent and
     * reset to an empty string in onStop and onDestroy.
     */
    String redirectUrl;
    /*
    Activity lifecycle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must follow setContentView because binding looks the views up in the inflated layout;
        // every later use of mWebView depends on it.
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        mProgressBar.setVisibility(View.INVISIBLE);
        allowedPaths = new ArrayList<>();
        // Matched against Uri.getPath in onBackPressed, so only the exact path counts and any
        // query string is ignored.
        allowedPaths.add("/mobile/shop/orderResult.do");
        plugins = new LinkedList<>();
        // Insertion order sets interceptor priority in shouldOverrideUrlLoading.
        plugins.add(new WebFunctionPlugin("webfunc", this));
        plugins.add(new ExternalUrlInterceptor(this));
        // View.setOnScrollChangeListener exists only from API 23; on older devices the layout's
        // web view must be a ScrollingObservableWebView or the cast throws.
        if (marshmallowOrLater) {
            mWebView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        } else {
            ((ScrollingObservableWebView)mWebView).setOnScrollChangeCallback((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    onScrollChangedLegacy(v, scrollX, scrollY, oldScrollX, oldScrollY));
        }
        final GestureDetector gestureDetector = new GestureDetector(getApplicationContext(), new GestureListener());
        // Whatever the detector returns is the listener's result, and a true result keeps the
        // event from the WebView's own touch handling.
        mWebView.setOnTouchListener((v, event) -> handleTouch(gestureDetector, v, event));
        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        // Pages are always fetched from the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Charset applied when a page declares none.
        webSettings.setDefaultTextEncodingName("euc-kr");
        // Appends an app marker to the device's default user agent instead of replacing it.
        webSettings.setUserAgentString(mWebView.getSettings().getUserAgentString() + " sample-app-aos");
        if (Build.VERSION.SDK_INT > 19) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Exposed to page scripts as window.pgCall and window.android; only methods marked
        // @JavascriptInterface are callable from the page.
        mWebView.addJavascriptInterface(new PgCallBridge(), "pgCall");
        mWebView.addJavascriptInterface(new AndroidBridge(), "android");
        mWebView.setWebChromeClient(new ChromeClient());
        mWebView.setWebViewClient(new ViewClient());
        URL url;
        // The application's java.net cookie store, whose cookies are copied into WebView storage
        // before the first request.
        final CookieManager cookieManager = ((MyApplication)getApplication()).cookieManager;
        try {
            url = new URL("https", "app.shop.example", "");
            baseUrl = url.toString();
        } catch (MalformedURLException e) {
            showErrorDialog(null, getString(R.string.app_name) + " " + getString(R.string.cannot_connect_to_service), false, true);
            return; // impossible
        }
        // Cookies must be copied before loadAuthenticatedPage posts, or the first request goes out
        // without them.
        syncCookies(cookieManager, url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        final Intent intent = getIntent();
        final String initUrl = intent.getStringExtra("extra_url");
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            redirectUrl = extras.getString("extra_url_redirection_target", null);
        }
        initialUrl = initUrl;
        if (StringUtils.isEmpty(initialUrl) && StringUtils.isEmpty(redirectUrl)) {
            showErrorDialog(null, getString(R.string.app_name) + " " + getString(R.string.cannot_connect_to_service), false, true);
            return;
        }
        if (StringUtils.isEmpty(redirectUrl)) {
            // ordinary case
            loadAuthenticatedPage(initUrl, null);
            return;
        }
        if (StringUtils.isEmpty(initUrl)) {
            initialUrl = baseUrl;
        }
        // redirect to the given URI with authentication
        loadAuthenticatedPage(baseUrl, redirectUrl);
    }

    @Override
    public void onBackPressed() {
        final String url = mWebView.getUrl();
        // A back-key replay is still loading; extra presses do nothing until onPageFinished clears
        // the flag.
        if (pendingRedirect) {
            return;
        }
        /*
        Re-post the initial page when there is no URL or on one of the listed paths
         */
        final String currentUrl = mWebView.getUrl();
        // With no current URL there is no page to step back from, so the initial page is replayed.
        boolean shouldBypassHistory = StringUtils.isEmpty(currentUrl);
        if (!StringUtils.isEmpty(currentUrl)) {
            // Only the path is compared, so a listed path on any host or with any query also
            // triggers a replay.
            final String path = Uri.parse(currentUrl).getPath();
            for (final String disallowed: allowedPaths) {
                if (disallowed.equals(path)) {
                    shouldBypassHistory = true;
                    break;
                }
            }
        }
        if (shouldBypassHistory) {
            // Replays the original sign-in POST to initialUrl instead of going back, so leaving a
            // listed page returns to the first page rather than the page before it.
            mWebView.postUrl(initialUrl, postData);
            pendingRedirect = true;
            return;
        }
        // On the main or login page earlier pages are dropped from history, and the main page
        // always takes the exit path below.
        if (WebActivity.isMainPage(url) || WebActivity.isLoginPage(url)) {
            mWebView.clearHistory();
        }
        if (this.isMainPage(url) || !mWebView.canGoBack()) {
            // press back twice within two seconds to exit
            final ConnectableObservable<Long> uptime = Observable.<Long>create(WebActivity::emitUptime).publish();
            uptime.filter(this::isWithinBackWindow)
                    .subscribe(this::finishActivity);
            uptime.filter(this::isOutsideBackWindow)
                    .doOnNext(this::setLastBackPressTime)
                    .subscribe(this::showExitSnackbar);
            // Nothing is emitted until connect, so both subscriptions must be attached before this
            // call.
            uptime.connect();
            return;
        }
        mWebView.goBack();
    }
    /*
    Snackbar subscribers
     */
    private static void emitUptime(Subscriber<? super Long> subscriber) {
        // Emits one reading in milliseconds since boot, which does not jump when the wall clock is
        // changed, then completes.
        subscriber.onNext(SystemClock.uptimeMillis());
        subscriber.onCompleted();
    }

    private Boolean isWithinBackWindow(Long now) {
        // Two-second window; lastBackPressTime starts at 0, so the first press after two seconds
        // of uptime falls outside it.
        return isWithinWindow(lastBackPressTime, now, TimeUnit.SECONDS.toMillis(2));
    }

    private void finishActivity(Long value) {
        finish();
    }

    private Boolean isOutsideBackWindow(Long now) {
        return !isWithinWindow(lastBackPressTime, now, TimeUnit.SECONDS.toMillis(2));
    }

    private void setLastBackPressTime(Long value) {
        // Only the press that shows the hint records its time; a press that finishes the activity
        // leaves it unchanged.
        lastBackPressTime = value;
    }

    private void showExitSnackbar(Long value) {
        // The hint asks the user to press back again to exit and is anchored to the web view.
        Snackbar.make(mWebView, "종료하시려면 '뒤로' 버튼을 다시 한번 눌러주세요.", Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the redirect target to an empty string whenever the activity stops.
        redirectUrl = "";
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        redirectUrl = "";
    }
    /*
    Copying cookies into the WebView
     */
    private void syncCookies(CookieManager cookieManager, URL url) {
        // Before Lollipop, CookieSyncManager must be created before the WebView cookie manager is
        // used and synced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getApplicationContext());
        }
        final android.webkit.CookieManager ourCookieManager = android.webkit.CookieManager.getInstance();
        for(HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
            // Only name and value are copied and every cookie is set under the given URL, so the
            // stored domain, path and expiry do not carry over.
            final String cookieString = cookie.getName() + "=" + cookie.getValue();
            ourCookieManager.setCookie(url.toString(), cookieString);
        }
        // Writes the copied cookies to persistent storage: sync before Lollipop, flush from
        // Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            ourCookieManager.flush();
        }
    }
    /*
    ScrollChangeCallbacks
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateToolbarOffset();
    }
    private void onScrollChangedLegacy(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateToolbarOffset();

    }
    /*
    Touch handling
     */
    private static boolean handleTouch(GestureDetector gestureDetector, View view, MotionEvent event) {
        // Hands every touch on the web view to the detector built in onCreate.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Flings go to the default listener, which reports them as not handled.
     */
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    private void updateToolbarOffset() {
        final float globalOffset = mToolbarContainer.getTranslationY();

        final int toolbarHeight = mToolbar.getHeight();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // An intent without extras leaves the current page unchanged.
        if (extras == null) {
            return;
        }
        redirectUrl = extras.getString("extra_url_redirection_target", null);
        // Needs both the base origin set in onCreate and a non-empty target; initialUrl, and so
        // the back-key page, stays as it was.
        if (StringUtils.isEmpty(baseUrl) || StringUtils.isEmpty(redirectUrl)) {
            return;
        }
        loadAuthenticatedPage(baseUrl, redirectUrl);
    }

    /**
     * POSTs the stored token, and the redirect path when given, to path; each failed check shows
     * an error dialog and loads nothing.
     */
    private void loadAuthenticatedPage(String path, String redirectUrl) {
        if (StringUtils.isEmpty(path)) {
            showErrorDialog(null, getString(R.string.app_name) + " " + getString(R.string.cannot_connect_to_service), false, true);
            return;
        }
        // Targets off the https shop host are refused before the token is read.
        if (!isOnBaseOrigin(path)) {
            showErrorDialog(null, getString(R.string.app_name) + " " + getString(R.string.cannot_connect_to_service), false, true);
            return;
        }
        // Token stored under pref_regid; a missing entry defaults to empty and stops the load.
        String token = ((MyApplication)getApplication()).preferences.getString("pref_regid", "");
        if (StringUtils.isEmpty(token)) {
            showErrorDialog(null, "인증 정보가 없습니다. 어플리케이션을 다시 시작해 주세요.", false, true);
            return;
        }
        // Stored before posting so onBackPressed can replay the exact same body.
        this.postData = StringUtils.encodeParams(buildPostParams(token, redirectUrl));
        mWebView.postUrl(path, this.postData);
    }

    /**
     * Builds the POST parameters used to load an authenticated web page.
     */
    private static List<Pair<String, String>> buildPostParams(String token, String redirectUrl) {
        List<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("token", token));
        // Example: token abc with no target gives only token=abc; with target /a it adds path=/a
        // after the token.
        if (!StringUtils.isEmpty(redirectUrl)) {
            params.add(new Pair<>("path", redirectUrl));
        }
        return params;
    }

    private boolean isOnBaseOrigin(String url) {
        try {
            final URL base = new URL(baseUrl);
            final URL target = new URL(url);
            return base.getProtocol().equalsIgnoreCase(target.getProtocol())
                    && base.getHost().equalsIgnoreCase(target.getHost());
        } catch (MalformedURLException e) {
            return false;
        }
    }

    private static boolean isWithinWindow(long base, long now, long window) {
        // True when base lies no more than window milliseconds before now; a base later than now
        // also counts as inside.
        return (base >= (now - window));
    }

    /**
     * Host must equal app.shop.example exactly and the path must be one of three exact values, so
     * /Home/Main/ or an unparsable URL is not the main page.
     */
    private static boolean isMainPage(String url) {
        URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            return false;
        }
        final String host = u.getHost();
        final String path = u.getPath();
        return (
                "app.shop.example".equals(host) &&
                        ("/".equals(path) ||
                                "/Home/Main".equals(path) ||
                                "/m/Home/Main".equals(path))
        );
    }
    /**
     * Uses the same exact host and path matching as isMainPage, for the two login paths.
     */
    private static boolean isLoginPage(String url) {
        URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            return false;
        }
        final String host = u.getHost();
        final String path = u.getPath();
        return (
                "app.shop.example".equals(host) &&
                        ("/User/Login".equals(path) ||
                                "/m/User/Login".equals(path))
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase request started by PgCallBridge is handled; other request codes are
        // ignored.
        switch (requestCode) {
            case 2000:
                // JavaScript is executed even without result data
                String result = null;
                String msg = null;
                String key = null;
                if (data != null) {
                    result = data.getStringExtra("extra_purchase_result");
                    msg = data.getStringExtra("extra_purchase_msg");
                    key = data.getStringExtra("extra_purchase_key");
                }
                // result, msg, and key can be null
                String javascript = "javascript:thisPage.addUPlusXPay('" +
                        StringUtils.escapeValue(result) + "','" +
                        StringUtils.escapeValue(msg) + "','" +
                        StringUtils.escapeValue(key) + "')";
                // Calls the page's thisPage.addUPlusXPay with each value passed through
                // escapeValue before it is placed inside single quotes, so the page must define
                // that function.
                mWebView.loadUrl(javascript);
                break;
        }
    }

    /*
    Inner classes: WebView bridges
     */

    /**
     * Called by JavaScript code for the PG (payment gateway)
     */
    public final class PgCallBridge {
        /**
         * Bridge methods run on a WebView background thread, so the alert or activity start is
         * posted to the UI thread.
         */
        @JavascriptInterface
        public final void purchase(final String postData) {
            runOnUiThread(() -> startPurchase(postData));
        }

        private void startPurchase(String postData) {
            // An empty body shows an alert and starts no purchase.
            if (StringUtils.isEmpty(postData)) {
                new AlertDialog.Builder(WebActivity.this)
                        .setMessage("결제 정보가 전달되지 않았습니다."
                                + " 문제가 계속된다면 관리자에게 문의하세요.")
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
                return;
            }

            final Bundle extras = new Bundle();
            extras.putString("extra_post_data", postData);
            final Intent intent = new Intent(getApplicationContext(), PurchaseWebActivity.class);
            intent.putExtras(extras);
            // Request code 2000 routes the result back to onActivityResult.
            startActivityForResult(intent, 2000);
        }
    }

    /**
     * 주의: 많은 메서드가 _멀티스레드_ 이므로 주의해야 한다!
     */
    public final class AndroidBridge {
        @JavascriptInterface
        public final void callTrackWindow(final String strUrl) {
            // Opens strUrl in a cancelable full-screen dialog with its own JavaScript-enabled web
            // view, built on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    final Dialog dialog = new Dialog(WebActivity.this, android.R.style.Theme_Holo_NoActionBar);
                    // Reuses the activity layout only to get a web view with the same ID; the
                    // dialog's web view gets none of the bridges or clients set up in onCreate.
                    dialog.setContentView(R.layout.activity_web);
                    dialog.setCancelable(true); // 이것을 쓰면 auto cancel dialog 가 된다
                    WebView trackWebView = (WebView) dialog.findViewById(R.id.webView);
                    trackWebView.setBackgroundColor(ContextCompat.getColor(WebActivity.this, R.color.white));
                    trackWebView.getSettings().setJavaScriptEnabled(true);
                    trackWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public final void onReceivedError(WebView view, int errorCode,
                                                          String description, String failingUrl) {
                            // TODO 에러에 따른 적절한 처리 필요
                            super.onReceivedError(view, errorCode, description, failingUrl);
                        }

                        @Override
                        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Keeps every link inside the dialog's web view instead of passing it
                            // to another app.
                            view.loadUrl(url);
                            return true;
                        }

                        @Override
                        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageFinished(view, url);
                        }

                        @Override
                        public final void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            // The listener is attached only after a page finishes, so touches
                            // during the first load never close the dialog; returning false lets
                            // the view still handle each touch.
                            view.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public final boolean onTouch(View v, MotionEvent event) {
                                    final WebView WV = ((WebView) v);
                                    // 7: a link (SRC_ANCHOR_TYPE) was touched
                                    if (WV.getHitTestResult().getType() == 7)
                                        dialog.dismiss();
                                    return false;
                                }
                            });
                        }
                    });
                    trackWebView.loadUrl(strUrl);
                    dialog.show();
                }
            });
        }

        @JavascriptInterface
        public final void callAppName(String s) {
            // 자바스크립트로부터 호출
            runOnUiThread(() -> sendAppName(s));
        }

        private void sendAppName(String s) {
            // putAppName()을 호출하여 앱구분값을 붙여 전달
            String aid = StringUtils.prepareAppName(s) + ",ufsApp";
            // Example: if prepareAppName returns X the page receives putAppName('X,ufsApp').
            mWebView.loadUrl("javascript:putAppName('" + aid + "')");
        }
    }

    final class ChromeClient extends WebChromeClient {
        @Override
        public final boolean onConsoleMessage(ConsoleMessage message) {
            new StringBuilder("onConsoleMessage: message : ").append(message.message());
            new StringBuilder("onConsoleMessage: lineNumber : ").append(message.lineNumber());
            new StringBuilder("onConsoleMessage: sourceId : ").append(message.sourceId());
            new StringBuilder("onConsoleMessage: messageLevel : ").append(message.messageLevel());
            return super.onConsoleMessage(message);
        }

        @Override
        public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true means the app shows the alert itself and must settle result; OK
            // confirms and any dismissal cancels, so a dismissed dialog still releases the waiting
            // script.
            final AlertDialog dialog = new AlertDialog.Builder(WebActivity.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> result.confirm())
                    .create();
            dialog.setOnDismissListener(dialog1 -> result.cancel());
            dialog.show();
            return true;
        }

        @Override
        public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // OK makes the page's confirm() return true; Cancel, back or touching outside returns
            // false.
            final AlertDialog dialog = new AlertDialog.Builder(WebActivity.this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, (dialog1, which) -> result.confirm())
                    .setNegativeButton(android.R.string.cancel, (dialog1, which) -> result.cancel())
                    .create();
            dialog.setOnDismissListener(dialog1 -> result.cancel());
            dialog.show();
            return true;
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100, matching the progress bar's default maximum.
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Shows the page's document title in the toolbar.
            mToolbar.setTitle(title);
        }
    }

    final class ViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("Message/Denied")) {
                // Skipped while finishing so repeated denied loads open no second login screen;
                // the load is still blocked.
                if (!isFinishing()) {
                    LoginManager.clearSession(getAppContext());
                    Intent intent = new Intent(WebActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        startActivity(intent, null);
                    } else {
                        startActivity(intent);
                    }
                    finish();
                }
                return true;
            }
            // Returning false lets the web view load web links itself.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            // Other schemes go to the interceptors in list order; the first that claims the URL
            // consumes it.
            for (final UrlInterceptor plugin: plugins) {
                if (plugin.shouldIntercept(view, url)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // GONE hides the bar without keeping its space, unlike the INVISIBLE set in onCreate.
            mProgressBar.setVisibility(View.GONE);
            // Completes a back-key replay: earlier history is cleared and back presses are
            // accepted again.
            if (pendingRedirect) {
                pendingRedirect = false;
                mWebView.clearHistory();
            }
        }

        @Override
        @TargetApi(23)
        public final void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The load is always cancelled; the dialog is skipped only while the activity is
            // finishing.
            if (!isFinishing()) {
                showErrorDialog(R.string.error_ssl_dialog_title, R.string.error_ssl_dialog_message, false, false);
            }
            handler.cancel();
        }

        /**
         * This overload is called only from API 23 on, so older devices get no dialog from it.
         */
        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // 웹뷰 로딩중 error 발생시 대응
            if (!isFinishing()) {
                showErrorDialog(null, "오류가 발생하여 페이지를 표시할 수 없습니다.", true, false);
            }
        }
    }
}
