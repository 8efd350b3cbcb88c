/*
 * Every URL the WebView is about to load is tested here. Only URLs that start with the prefix and
 * name a known command host are consumed; every other URL returns false and loads as usual.
 */
package com.wellevel.lgnara.uplus.b;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.wellevel.lgnara.uplus.web.webview.UrlCommand;
import com.wellevel.lgnara.uplus.web.webview.UrlInterceptor;

/**
 * Runs the pages' &lt;prefix&gt;://refresh, terminate and history?count=n commands (as
 * PurchaseWebActivity.WebfuncUrlInterceptor does for the payment page).
 */
public class WebFunctionPlugin implements UrlInterceptor {
    private final String urlPrefix;
    private final Activity activity;

    public WebFunctionPlugin(String urlPrefix, Activity activity) {
        this.urlPrefix = urlPrefix;
        this.activity = activity;
    }

    @Override
    public boolean shouldIntercept(WebView view, String url) {
        // A plain string-prefix test on the whole URL.
        if (!url.startsWith(urlPrefix)) return false;
        Uri uri = Uri.parse(url);
        UrlCommand command = UrlCommand.fromHost(uri.getHost());
        // An unknown host is not consumed, so the WebView goes on to load the command URL itself.
        if (command == null) return false;
        switch (command) {
            case REFRESH:
                view.reload();
                break;
            case TERMINATE:
                activity.finish();
                break;
            case HISTORY_BACK_OR_FORWARD:
                try {
                    // count may be negative (back) or positive (forward); for example, count=-2
                    // goes two pages back. A missing count makes parseInt throw
                    // NumberFormatException.
                    int step = Integer.parseInt(uri.getQueryParameter("count"));
                    // A step beyond the history does nothing.
                    if (view.canGoBackOrForward(step)) view.goBackOrForward(step);
                } catch (NumberFormatException e) {
                    // no step given
                }
                break;
        }
        // Every known command returns true, even a history step that was not taken, so a command
        // URL is never loaded.
        return true;
    }
}
