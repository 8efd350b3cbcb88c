package com.wellevel.lgnara.uplus.web.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;

/**
 * Opens non-web URLs (intent:, tel:, market:, a card or bank app's scheme) in the app that handles them;
 * a missing app is looked up in the market.
 */
public class ExternalUrlInterceptor implements UrlInterceptor {
    private final Activity activity;

    public ExternalUrlInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldIntercept(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        Intent intent;
        try {
            intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (intent.getPackage() == null) return false;
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage())));
        }
        return true;
    }
}
