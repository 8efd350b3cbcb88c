/*
 * Shows an HTML payment page supplied by the caller and returns the payment outcome to it.
 * onCreate reads the markup from the extra_post_data intent extra, configures the WebView and
 * loads that markup directly. PurchaseWebViewClient offers each navigation to its interceptors in
 * order. Two JavaScript bridges let the page either report the result, which finishes the activity
 * with RESULT_OK and the decoded values, or request an app name that is pushed back into the page.
 * ProgressChromeClient makes the progress bar follow the page load.
 */
package com.wellevel.lgnara.uplus.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.wellevel.lgnara.uplus.R;
import com.wellevel.lgnara.uplus.app.Session;
import com.wellevel.lgnara.uplus.util.StringUtils;
import com.wellevel.lgnara.uplus.web.webview.BaseWebViewClient;
import com.wellevel.lgnara.uplus.web.webview.ExternalUrlInterceptor;
import com.wellevel.lgnara.uplus.web.webview.UrlCommand;
import com.wellevel.lgnara.uplus.web.webview.UrlInterceptor;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PurchaseWebActivity extends BaseActivity {

    /**
     * HTML markup that is loaded into the WebView; when it is absent or empty, onCreate returns
     * before any view binding or WebView setup.
     */
    String postData;
    Session session;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Bind(R.id.webView)
    WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Bundle extras = getIntent().getExtras();
        if (extras != null) { this.postData = extras.getString("extra_post_data", null); }
        // Returning here leaves the layout shown with nothing loaded and mWebView unassigned,
        // which is why onDestroy checks it for null.
        if (StringUtils.isEmpty(this.postData)) { return; }

        this.session = new Session();
        ButterKnife.bind(this);

        // Reassigns the field that ButterKnife has just bound to the same view id.
        this.mWebView = (WebView)findViewById(R.id.webView);
        {
            WebView webView = this.mWebView;
            Context context = webView.getContext();
            File cacheDir = new File(context.getExternalCacheDir(), "webview-cache");
            WebSettings settings = webView.getSettings();
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(cacheDir.getAbsolutePath());
            // 2 = WebSettings.LOAD_NO_CACHE
            settings.setCacheMode(2);
            settings.setJavaScriptEnabled(true);
            settings.setSaveFormData(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            settings.setGeolocationEnabled(true);
            // Each older setting is applied only below its stated API level, and the cookie
            // settings only from API 21, where setAcceptThirdPartyCookies exists.
            if (Build.VERSION.SDK_INT < 24) {
                settings.setGeolocationDatabasePath(context.getFilesDir().getPath());
            }
            if (Build.VERSION.SDK_INT < 18) {
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            }
            if (Build.VERSION.SDK_INT < 19) {
                settings.setDatabasePath(context.getDir("database", 0).getPath());
            }
            if (Build.VERSION.SDK_INT >= 21) {
                settings.setMixedContentMode(0);
                // Lets embedded pages set first-party and third-party cookies in the WebView's own
                // cookie store, which is a different store from the java.net CookieManager used by
                // the app's OkHttp client.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }

            BaseWebViewClient webViewClient = new PurchaseWebViewClient();
            webViewClient.progressBar = mProgressBar;
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new ProgressChromeClient());
            // The page reaches these as window.pgCall.complete(...) and
            // window.android.callAppName(...). WebView calls bridge methods on a background
            // thread, so each bridge posts its work to the UI thread.
            webView.addJavascriptInterface(new PurchaseResultBridge(), "pgCall");
            webView.addJavascriptInterface(new AppNameBridge(), "android");
            webView.getSettings().setCacheMode(2);
            // With the text/html MIME type, postData is rendered as a page with no base URL.
            webView.loadData(this.postData, "text/html", "UTF-8");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroying the WebView releases its native resources before the activity's own cleanup
        // runs.
        if (this.mWebView != null) { this.mWebView.destroy(); }
        releaseResources();
    }


    /**
     * Offers each navigation to the interceptors in list order, and the first one that handles the
     * URL ends the search. HttpUrlInterceptor comes first and takes every URL starting with http,
     * so only other schemes reach the webfunc and external interceptors.
     */
    final class PurchaseWebViewClient extends BaseWebViewClient {

        List<UrlInterceptor> interceptors;
        public PurchaseWebViewClient() {
            this.interceptors = new ArrayList<>();
            this.interceptors.add(new HttpUrlInterceptor());
            this.interceptors.add(new WebfuncUrlInterceptor("webfunc"));
            this.interceptors.add(new ExternalUrlInterceptor(PurchaseWebActivity.this));
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            for (UrlInterceptor interceptor : this.interceptors) {
                if (interceptor.shouldIntercept(view, url)) { return true; }
            }
            // Reached only when no interceptor handled the URL.
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // From API 23 this callback also fires for failed subresources, and each call replaces
            // the whole page with the bundled error page.
            view.loadUrl("file:///android_asset/error.html");
        }


        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            // A null error returns without calling either proceed or cancel on the handler.
            if (error == null) { return; }
            {
                try {
                    URL parsed = new URL(StringUtils.decode(error.getUrl()));
                    new StringBuilder()
                            .append('<').append(parsed.getHost()).append('>');

                } catch (MalformedURLException e) { }
            }

            // The dialog cannot be dismissed with back or an outside tap, so the user has to
            // choose. OK continues loading despite the certificate error, while Cancel aborts the
            // load and steps back one page.
            String message = getString(R.string.error_dialog_message_ssl_cert_invalid);
            new AlertDialog.Builder(PurchaseWebActivity.this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                            mWebView.goBack();
                        }
                    })
                    .create()
                    .show();
        }
    }

    final class HttpUrlInterceptor implements UrlInterceptor {

        @Override
        public boolean shouldIntercept(WebView view, String url) {

            if (!url.startsWith("http") && !url.startsWith("https")) {
                return false;
            }

            view.loadUrl(url);
            return true;
        }
    }

    final class WebfuncUrlInterceptor implements UrlInterceptor {

        private String urlPrefix;

        public WebfuncUrlInterceptor(String prefix) {
            this.urlPrefix = prefix;
        }

        @Override
        public boolean shouldIntercept(WebView view, String url) {

            // The URL's host picks the command. When a URL matches the prefix but its host is
            // unknown, false is returned and the URL falls through to the next interceptor.
            if (!url.startsWith(this.urlPrefix)) { return false; }
            Uri uri = Uri.parse(url);
            UrlCommand command = UrlCommand.fromHost(uri.getHost());
            if (command == null) { return false; }

            switch (command) {
                case REFRESH:
                    view.reload();
                    break;
                case TERMINATE:
                    PurchaseWebActivity.this.finish();
                    break;
                case HISTORY_BACK_OR_FORWARD:
                    // A missing or non-numeric count throws NumberFormatException, since
                    // Integer.parseInt(null) throws it too. That ends the case without navigating,
                    // but the URL is still reported as handled.
                    int step;
                    try {
                        String stepParam = uri.getQueryParameter("count");
                        step = Integer.parseInt(stepParam);

                    } catch (NumberFormatException e) {
                        break;
                    }

                    // Negative steps go back and positive ones go forward. For example, count=-3
                    // with only two earlier pages fails this check and does nothing.
                    if (view.canGoBackOrForward(step)) {
                        view.goBackOrForward(step);
                    }
                    break;
            }

            // Every recognized command returns true even when it did nothing, so the WebView never
            // tries to load the webfunc URL itself.
            return true;
        }
    }

    final class ProgressChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            return super.onConsoleMessage(consoleMessage);
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
            // WebView reports progress from 0 to 100, which matches a ProgressBar left at its
            // default maximum of 100.
            mProgressBar.setProgress(newProgress);
        }
    }

    public final class PurchaseResultBridge {

        @JavascriptInterface
        public final void complete(final String result, final String msg, final String key) {

            PurchaseWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishWithResult(result, msg, key);
                }
            });
        }

        /**
         * Each value is passed through StringUtils.decode, and the caller reads the decoded
         * strings from the extra_purchase_* extras. The activity finishes with RESULT_OK whatever
         * the result string says.
         */
        private void finishWithResult(String result, String msg, String key) {

            Intent resultIntent = new Intent();
            resultIntent.putExtra("extra_purchase_result", StringUtils.decode(result));
            resultIntent.putExtra("extra_purchase_msg", StringUtils.decode(msg));
            resultIntent.putExtra("extra_purchase_key", StringUtils.decode(key));
            setResult(RESULT_OK, resultIntent);
            PurchaseWebActivity.this.finish();
        }
    }

    public final class AppNameBridge {

        @JavascriptInterface
        public final void callAppName(final String deviceValue) {

            PurchaseWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendAppName(deviceValue);
                }
            });
        }

        /**
         * Builds a script call to the page's putAppName function with the prepared name and the
         * ",ufsApp" suffix, so a prepared name X becomes putAppName('X,ufsApp').
         */
        private void sendAppName(String deviceValue) {

            String appName = StringUtils.prepareAppName(deviceValue);
            appName += ",ufsApp";
            String jsFunc = "javascript:putAppName('" + appName + "')";
            // Loading a javascript: URL runs the script inside the current page instead of
            // navigating away from it.
            mWebView.loadUrl(jsFunc);
        }
    }
}
