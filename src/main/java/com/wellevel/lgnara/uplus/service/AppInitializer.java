/*
 * Both entry points end in initialize, which always starts WebActivity; launch only builds the
 * main-page URL first.
 */
package com.wellevel.lgnara.uplus.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.wellevel.lgnara.uplus.activities.WebActivity;

/**
 * Opens the shop after login.
 */
public class AppInitializer {
    /** The shop's main page, on the origin WebActivity posts to. */
    static final String MAIN_PAGE = "https://app.shop.example/Home/Main";

    /** Opens the shop's main page with the login parameter (encrypted login info). */
    public static void launch(Activity activity, String param) {
        // The parameter is added as a query value, so Uri.Builder encodes it; for example, a value
        // with a space arrives with %20 in its place.
        initialize(activity, Uri.parse(MAIN_PAGE).buildUpon().appendQueryParameter("param", param).build().toString());
    }

    /** Opens the given shop page in WebActivity; a target that is no URL goes as the redirection target. */
    public static void initialize(Activity activity, String target) {
        Intent intent = new Intent(activity, WebActivity.class);
        // Only http and https count as URLs; any other target, such as a path, goes in
        // extra_url_redirection_target instead.
        boolean isUrl = target.startsWith("http://") || target.startsWith("https://");
        intent.putExtra("extra_url", isUrl ? target : "");
        if (!isUrl) intent.putExtra("extra_url_redirection_target", target);
        // WebActivity starts on top of the calling activity, which stays open.
        activity.startActivity(intent);
    }
}
