/*
 * Test-side helpers for the app's Robolectric tests. They provide a WebView shadow that keeps POST
 * requests and a reset of the Picasso singleton. startServer starts the local server, stores its
 * URL in the default preferences and sets the device phone number. waitFor advances the main
 * looper in slices until a condition holds, and screen dumps a view tree as text. Tests call
 * startServer in setup and stopPicasso in teardown, and use waitFor to let asynchronous work land
 * before they assert.
 */
package com.wellevel.lgnara.uplus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellevel.lgnara.uplus.server.UplusServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the older app (tests and the start command): its server, the setting that points the
 * app at it, the looper, and reading the screen.
 */
public final class UplusHost {
    /**
     * The same number is registered as the server's member and reported by the telephony shadow,
     * so the number the app reads matches the member.
     */
    public static final String PHONE = "01012345678";

    /** Robolectric's WebView keeps no POST: this shadow records it, and the URL as the page's. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Both stay null until postUrl is called.
         */
        public String postedUrl;
        public byte[] postData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postData = data;
            // Loading the URL makes a posted page show up as the last loaded URL, which the tests
            // and screen read.
            loadUrl(url);
        }
    }

    private UplusHost() {
    }

    /** Ends the Picasso singleton MyApplication set, as the end of the program's process would. */
    public static void stopPicasso() {
        // Robolectric keeps static fields between tests in one class loader, so the field is
        // cleared before the next test's application starts.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.squareup.picasso.Picasso.class, "singleton", null);
    }

    /** Starts the server, with one individual member (birthday 900101: the app sends "0101"), and points the app at it. */
    public static UplusServer startServer() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The server is given the installed app's versionCode.
        UplusServer server = new UplusServer(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        server.addMember(PHONE, "INDIVIDUAL", "0101");
        // commit writes synchronously, so the URL is stored before the first screen reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_server_url", server.url()).commit();
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(PHONE);
        return server;
    }

    /** Runs the main looper (and lets background threads work) until the condition holds; false after 10 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The 10 s deadline is on the wall clock, while each round advances the looper by 100 ms
        // of simulated time.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked only after a slice, so even a condition that already holds
            // costs one 100 ms slice.
            if (condition.getAsBoolean()) return true;
            try {
                // The short real sleep lets background threads make progress between slices.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The texts of the visible views under the root, one a line, and the WebViews' URLs. */
    public static String screen(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, "", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            // Prints the last loaded URL, or the loaded data prefixed with "data: " when only
            // loadData was used.
            out.append(indent).append("[web] ").append(web.getLastLoadedUrl() == null && web.getLastLoadData() != null
                    ? "data: " + web.getLastLoadData().data : web.getLastLoadedUrl()).append('\n');
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, and hints are printed in parentheses to tell them
            // apart.
            CharSequence shown = text.length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(indent).append('[').append(view.getClass().getSimpleName()).append("] ")
                        .append(text.length() > 0 ? shown : "(" + shown + ")").append('\n');
            }
        }
        // An EditText or other TextView that is also a ViewGroup gets both its own line and its
        // children. Each level is indented by one more space.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), indent + " ", out);
        }
    }

}
