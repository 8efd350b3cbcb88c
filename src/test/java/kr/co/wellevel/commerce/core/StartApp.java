/*
 * Runs the app once under Robolectric as a single JUnit test, to show what it displays and does,
 * with no assertions. launchIntent turns system properties into the starting intent. The activity
 * is then built and resumed, and AppHost.run advances the main looper for a set time. print
 * reports the window, any dialog and toast, the web view's state and everything AppHost recorded,
 * and savePng draws the window to a file.
 */
package kr.co.wellevel.commerce.core;

import static kr.co.wellevel.commerce.core.host.AppHost.screen;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The app's start (scripts/start.sh): Robolectric builds the Application and MainActivity from the launcher intent,
 * or from a deep link (-Dstart.uri=...) and extras (-Dstart.extras=key=value;key=value, as a tapped notification
 * gives), runs the main looper for -Dstart.seconds (default 8), prints what the screen shows and what the app did,
 * and saves a PNG of the window (-Dstart.png, default app/target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = AppHost.RecordingWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The finally block closes AppHost's local servers even when building the activity,
        // printing or saving the picture throws.
        try {
            Intent intent = launchIntent();
            System.out.println("== start: " + intent + extras(intent));
            // setup() takes the activity through create, start and resume, so the web view and any
            // first loads exist before the looper runs.
            Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            // A property of 8 means 80 steps of 100 ms of looper time, each followed by a short
            // real pause for background threads.
            AppHost.run(Duration.ofSeconds(Long.getLong("start.seconds", 8)));
            print(activity);
            File png = new File(System.getProperty("start.png", "app/target/start.png"));
            AppHost.savePng(activity, png);
            System.out.println("== picture of the window: " + png.getAbsolutePath());
        } finally {
            AppHost.stop();
        }
    }

    private static Intent launchIntent() {
        String uri = System.getProperty("start.uri", "");
        // An unset or empty start.uri gives the launcher intent; any other value becomes a VIEW
        // intent carrying that URI as its data.
        Intent intent = uri.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Makes the intent explicit, so it goes to MainActivity whatever its action and data.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // An unset property splits into one empty string, which the check below skips, so no
        // extras are added.
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            // The split is at the first '=', so "a=1;b=x=y" gives a="1" and b="x=y"; a pair with
            // no '=' or starting with '=' is dropped, and every value is a String.
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }

    private static String extras(Intent intent) {
        return intent.getExtras() == null ? "" : " extras " + intent.getExtras();
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.print(screen(activity.getWindow().getDecorView()));
        Dialog dialog = AppHost.dialog();
        if (dialog != null) {
            System.out.println("== dialog");
            System.out.print(screen(dialog.getWindow().getDecorView()));
        }
        // Only the latest toast is shown, and it may come from before the looper's last step.
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        WebView web = activity.findViewById(R.id.webview);
        if (web != null) {
            System.out.println("== web view: " + web.getUrl());
            System.out.println("   user agent: " + web.getSettings().getUserAgentString());
            for (String bridge : new String[] {"connect", "aiqMobileSdk", "rmnMobileSdk", "CymeNia"}) {
                // Prints the object registered under each bridge name, or null for a name the web
                // view was not given.
                System.out.println("   bridge \"" + bridge + "\": " + org.robolectric.Shadows.shadowOf(web).getJavascriptInterface(bridge));
            }
            // The cookie URL comes from the app's string resource, so this prints the cookies the
            // app stored for that address.
            String cookieUrl = activity.getString(R.string.url_cookie);
            System.out.println("   cookies for " + cookieUrl + ": " + CookieManager.getInstance().getCookie(cookieUrl));
        }
        System.out.println("== loaded in web views (URLs and scripts, in order):");
        // LOADED collects loads from every WebView in the process, in call order, not only this
        // activity's.
        for (String loaded : AppHost.RecordingWebView.LOADED) System.out.println("   " + loaded);
        // Reading the started intents empties Robolectric's queues, so a later call would list
        // only activities started after this one.
        for (Intent started : AppHost.startedActivities(activity)) System.out.println("== activity started: " + started);
        for (Notification n : AppHost.notifications(activity)) {
            System.out.println("== notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        System.out.println("== SDK server requests:");
        for (String request : AppHost.server.requests) System.out.println("   " + request);
    }
}
