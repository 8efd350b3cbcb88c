package com.wellevel.lgnara.uplus.web.webview;

import android.webkit.WebView;

/**
 * Handles a URL the WebView is about to load; true when it was handled here.
 */
public interface UrlInterceptor {
    boolean shouldIntercept(WebView view, String url);
}
