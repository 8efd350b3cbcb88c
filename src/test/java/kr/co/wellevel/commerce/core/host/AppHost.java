package kr.co.wellevel.commerce.core.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.server.MinevelServer;
import kr.co.wellevel.commerce.core.device.AndroidKeyStoreProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the current app (tests and the start command): the device key store, the SDK's local
 * servers, running the main looper, and reading what the screen shows.
 */
public final class AppHost {
    /** The SDK's back ends for this run (started before the Application's onCreate). */
    public static MinevelServer server;

    private AppHost() {
    }

    /** Robolectric's WebView keeps only the last URL and script: this shadow keeps them all, in order. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        public static final List<String> LOADED = new CopyOnWriteArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            LOADED.add(url);
            super.loadUrl(url);
        }

        @Implementation
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            LOADED.add("javascript:" + script);
            super.evaluateJavascript(script, callback);
        }
    }

    static void prepare(Application app) {
        AndroidKeyStoreProvider.install();
        RecordingWebView.LOADED.clear();
        try {
            if (server != null) server.close();
            server = MinevelServer.pointApp(app);
            // The SDK accounts of the app ids MainActivity hands the SDK (MinevelInitializer.initialize), as its console holds them.
            server.addApp("YOUR_APP_ID_1");
            server.addApp("YOUR_APP_ID_2");
        } catch (IOException e) {
            throw new IllegalStateException("SDK stand-in server did not start", e);
        }
    }

    /** Ends the run's servers. */
    public static void stop() {
        if (server != null) server.close();
        server = null;
    }

    /** Runs the main looper for the given time, letting background threads (network, workers) work beside it. */
    public static void run(Duration duration) {
        for (long done = 0; done < duration.toMillis(); done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(10);
        }
    }

    /** Runs the main looper until the condition holds; false after 20 s of looper time. */
    public static boolean runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(10);
        }
        return condition.getAsBoolean();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The visible views under the root, one a line: id, kind, and text; WebViews with their URL. */
    public static String screen(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, "", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId()) + " ";
            } catch (RuntimeException ignored) {
                // an id without a resource name
            }
        }
        String text = null;
        if (view instanceof WebView) {
            text = "url " + ((WebView) view).getUrl();
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            text = "\"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            text = "image";
        }
        boolean group = view instanceof ViewGroup && !(view instanceof WebView);
        if (text != null || !id.isEmpty()) {
            out.append(indent).append(id).append(view.getClass().getSimpleName()).append(text == null ? "" : " " + text).append('\n');
        }
        if (group) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
        }
    }

    /** The dialog showing now, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The activities started so far (and not yet read), from the activity and from the application. */
    public static List<Intent> startedActivities(Activity activity) {
        List<Intent> started = new CopyOnWriteArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) started.add(i);
        for (Intent i; (i = shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity()) != null; ) started.add(i);
        return started;
    }

    /** The notifications the app has posted. */
    public static List<Notification> notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Draws the activity's window into a PNG file (needs Robolectric's native graphics). */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
