/*
 * Test-side helpers that stand in for the device and drive the app under Robolectric. prepare
 * readies a new app process: key store, install referrer binding, cleared recordings and config,
 * reset preferences cache, and a fresh MinevelServer. Tests then start MainActivity, call page
 * bridges on a dedicated thread and advance the main looper in 100 ms steps. Afterwards they read
 * back what was recorded: scripts and URLs in RecordingWebView.LOADED, job work in
 * WorkJobScheduler.WORK, started intents, notifications, dialogs and the view tree. The static
 * fields hold state across the run, and stop closes the servers.
 */
package kr.co.wellevel.commerce.core.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.server.MinevelServer;
import com.google.firebase.remoteconfig.RemoteConfigConsole;
import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.device.AndroidKeyStoreProvider;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The host's part for the current app (tests and the start command): the device key store, Play's install referrer
 * service, the SDK's local servers, running the main looper, and reading what the screen shows.
 */
public final class AppHost {
    /** The SDK's back ends for this run (started before the Application's onCreate). */
    public static MinevelServer server;

    private AppHost() {
    }

    /** Robolectric's WebView keeps only the last URL and script: this shadow keeps them all, in order. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static and shared by every WebView. Copy-on-write lets a test iterate it while the main
         * looper or another thread adds to it.
         */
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

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // The POST body is decoded as UTF-8 text into one entry, together with the method and
            // URL.
            LOADED.add("POST " + url + " " + new String(postData, StandardCharsets.UTF_8));
        }
    }

    /** Starts MainActivity from the launcher, as the system does, and runs until its web view has loaded a page. */
    public static MainActivity startMain() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return startMain(launcher);
    }

    /** Starts MainActivity from the given intent and runs until its web view has loaded a page. */
    public static MainActivity startMain(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Up to 20 s of looper time: the check passes once the activity's webView field is set and
        // has a URL, whether or not the page finished.
        if (!runUntil(() -> activity.webView != null && activity.webView.getUrl() != null)) {
            throw new AssertionError("no page loaded");
        }
        return activity;
    }

    /**
     * Calls a method of a JavaScript interface the web view holds, as a page does: by name, with string arguments (digits for an int),
     * on the web view's "JavaBridge" thread (a thread with a looper); then runs the main looper until it is idle.
     */
    public static void callPage(WebView web, String interfaceName, String method, String... args) {
        // Looked up before the thread hop, so an unknown name leaves bridge null and the posted
        // task ends with an exception that becomes an AssertionError.
        Object bridge = shadowOf(web).getJavascriptInterface(interfaceName);
        // The thread is made on the first call and reused by every later one; it is never quit.
        if (javaBridge == null) {
            javaBridge = new HandlerThread("JavaBridge");
            javaBridge.start();
        }
        CompletableFuture<Object> done = new CompletableFuture<>();
        // The call runs off the main looper, where a page's bridge calls arrive. Main-thread work
        // it posts waits until the idle at the end.
        new Handler(javaBridge.getLooper()).post(() -> {
            try {
                for (Method m : bridge.getClass().getMethods()) {
                    // The first public method with this name and argument count that carries
                    // @JavascriptInterface wins; unannotated methods are never called.
                    if (m.getName().equals(method) && m.getParameterCount() == args.length
                            && m.isAnnotationPresent(JavascriptInterface.class)) {
                        // Copies into an Object[] so an int parameter's slot can hold an Integer
                        // in place of its String.
                        Object[] values = java.util.Arrays.copyOf(args, args.length, Object[].class);
                        // A JavaScript number given to an int parameter (written here as its digits).
                        for (int i = 0; i < values.length; i++) if (m.getParameterTypes()[i] == int.class) values[i] = Integer.valueOf(args[i]);
                        // An exception thrown by the bridge method arrives wrapped in
                        // InvocationTargetException and goes to the catch below.
                        done.complete(m.invoke(bridge, values));
                        return;
                    }
                }
                done.completeExceptionally(new NoSuchMethodException(interfaceName + "." + method));
            } catch (Throwable t) {
                done.completeExceptionally(t);
            }
        });
        try {
            // Waits up to 20 s of real time for the bridge thread; a timeout, missing method or
            // thrown error becomes an AssertionError naming interface.method.
            done.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(interfaceName + "." + method + " failed", e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HandlerThread javaBridge;

    /** Calls a method of the page's bridge "connect" of MainActivity's web view, as the page does. */
    public static void callPage(MainActivity activity, String method, String... args) {
        callPage(activity.webView, "connect", method, args);
    }

    /**
     * The argument of the page function's last call (a script "fn(\"..\")" or "fn('..')"), or null when the
     * function was not called.
     */
    public static String answer(String function) {
        String prefix = "javascript:" + function + "(";
        // Scans from the newest entry back, so the last matching call's argument wins.
        for (int i = RecordingWebView.LOADED.size() - 1; i >= 0; i--) {
            String script = RecordingWebView.LOADED.get(i);
            if (!script.startsWith(prefix)) continue;
            // The argument runs to the last ')' in the script, so parentheses inside a quoted
            // argument are kept.
            String arg = script.substring(prefix.length(), script.lastIndexOf(')'));
            if (arg.startsWith("\"")) {
                try {
                    // A double-quoted argument is read as a JSON string, so escapes are undone:
                    // fn("a\"b") gives a"b.
                    return new org.json.JSONArray("[" + arg + "]").getString(0);
                } catch (org.json.JSONException e) {
                    throw new AssertionError(script, e);
                }
            }
            // A single-quoted argument loses only its outer quotes, with no unescaping; anything
            // else, such as fn(42), is returned as written: "42".
            return arg.startsWith("'") ? arg.substring(1, arg.length() - 1) : arg;
        }
        return null;
    }

    /** Hands the result the finished activity set back to the activity that started it for a result. */
    public static void returnResult(Activity opener, Intent request, Activity finished) {
        // Passes the finished activity's result code and data to the opener's onActivityResult,
        // then runs the main looper so its handling finishes.
        shadowOf(opener).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's job scheduler, keeping the work enqueued with each job too (Robolectric's keeps only the JobInfo). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class WorkJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Work items per job id, in enqueue order. runJob removes a job's queue, so each item is
         * handed out once.
         */
        static final Map<Integer, Queue<JobWorkItem>> WORK = new ConcurrentHashMap<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // Records the work before the default enqueue, which keeps only the JobInfo.
            WORK.computeIfAbsent(job.getId(), id -> new ConcurrentLinkedQueue<>()).add(work);
            return super.enqueue(job, work);
        }
    }

    /** Runs a scheduled job as the system does: binds the job's service and starts the job with its extras and work. */
    public static void runJob(Context context, int jobId) throws Exception {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        JobInfo job = scheduler.getPendingJob(jobId);
        if (job == null) throw new IllegalStateException("no job " + jobId + " scheduled");
        // A one-off job is cancelled before it runs, so getPendingJob no longer finds it; a
        // periodic job stays scheduled.
        if (!job.isPeriodic()) scheduler.cancel(jobId);
        Queue<JobWorkItem> work = WorkJobScheduler.WORK.remove(jobId);
        IJobCallback.Stub callback = new IJobCallback.Stub() {
            // Each dequeueWork gives the next enqueued item and null once none are left or none
            // were enqueued; the other callback methods accept everything and do nothing.
            @Override public JobWorkItem dequeueWork(int id) { return work == null ? null : work.poll(); }
            @Override public boolean completeWork(int id, int workId) { return true; }
            @Override public void jobFinished(int id, boolean reschedule) { }
            @Override public void acknowledgeStartMessage(int id, boolean ongoing) { }
            @Override public void acknowledgeStopMessage(int id, boolean reschedule) { }
            @Override public void acknowledgeGetTransferredDownloadBytesMessage(int id, int workId, long bytes) { }
            @Override public void acknowledgeGetTransferredUploadBytesMessage(int id, int workId, long bytes) { }
            @Override public void updateEstimatedNetworkBytes(int id, JobWorkItem item, long down, long up) { }
            @Override public void updateTransferredNetworkBytes(int id, JobWorkItem item, long down, long up) { }
            @Override public void setNotification(int id, int notificationId, Notification n, int policy) { }
        };
        JobParameters params = new JobParameters(callback, null, jobId, job.getExtras(), job.getTransientExtras(),
                job.getClipData(), job.getClipGrantFlags(), false, false, false, null, null, null);
        // The service class is loaded by name from the job's component and created through
        // Robolectric, so its onCreate runs before it is bound.
        Service service = Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
        // startJob goes through the binder interface the service returns from onBind, as when the
        // system starts a job.
        IJobService.Stub.asInterface(service.onBind(new Intent())).startJob(params);
    }

    /** The page engine's part when the web view's page has loaded: its client hears of the visit as a browser tells it. */
    public static void pageLoaded(WebView view) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        String url = view.getUrl();
        // Called in the order a page load produces: started, history updated, finished, all for
        // the URL the web view holds now.
        client.onPageStarted(view, url, null);
        client.doUpdateVisitedHistory(view, url, false);
        client.onPageFinished(view, url);
    }

    private static HttpServer pictures;

    /** A local host of pictures (push images): every path answers a small PNG. Gives its base URL. */
    public static synchronized String pictureHost() throws IOException {
        if (pictures == null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // One PNG of 64 by 32 pixels, encoded once and served for every request.
            ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", png);
            // Port 0 lets the system pick a free port; the URL below reads back the one chosen.
            pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            pictures.createContext("/", exchange -> {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
                exchange.close();
            });
            pictures.start();
        }
        // Later calls reuse the running server and return the same base URL until stop clears it.
        return "http://127.0.0.1:" + pictures.getAddress().getPort();
    }

    /** The referrer Play's install referrer service gives for this install (a run may set its own before the app asks). */
    public static volatile String installReferrer = "utm_source=google-play&utm_medium=organic";

    /**
     * The device's Play Store (8.3.73 or later) with its install referrer service, which apps bind by the action below; it
     * answers the one call of its interface (IGetInstallReferrerService, transaction 1: a Bundle in, the referrer details out).
     */
    static void installPlayStore(Application app) {
        ComponentName name = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo play = new PackageInfo();
        play.packageName = name.getPackageName();
        // The package manager gets this version code for the package.
        play.versionCode = 83_737_000;
        ServiceInfo service = new ServiceInfo();
        service.packageName = name.getPackageName();
        service.name = name.getClassName();
        service.exported = true;
        play.services = new ServiceInfo[] {service};
        // Puts the package and its exported service into the package manager, so an app checking
        // for the store finds it.
        shadowOf(app.getPackageManager()).installPackage(play);
        Binder referrerService = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // Any other transaction code is refused.
                if (code != 1) return false;
                // Rejects a call whose parcel was not written for this interface's descriptor.
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                Bundle details = new Bundle();
                details.putString("install_referrer", installReferrer);
                reply.writeNoException();
                // The 1 before the Bundle marks a non-null result, as AIDL writes a returned
                // Parcelable.
                reply.writeInt(1);
                details.writeToParcel(reply, 0);
                return true;
            }
        };
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(name);
        // A bindService call with this action and component gets this binder, with no real service
        // running.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, name, referrerService);
    }

    /**
     * Readies a new app process: key store provider, store package with referrer binding, cleared
     * web view recordings, an empty Remote Config console, a cleared preferences cache and a fresh
     * MinevelServer.
     */
    static void prepare(Application app) {
        AndroidKeyStoreProvider.install();
        installPlayStore(app);
        // Static state outlives one run in the same JVM, so loads from an earlier run would
        // otherwise appear in this one's record.
        RecordingWebView.LOADED.clear();
        // Nothing published on the Remote Config console until a run publishes it (before the app starts).
        RemoteConfigConsole.clear();
        // A new app process: the app's cache of its encrypted preferences starts empty (Robolectric keeps static fields).
        try {
            java.lang.reflect.Field securePrefs = kr.co.wellevel.commerce.core.BaseActivity.class.getDeclaredField("securePrefs");
            securePrefs.setAccessible(true);
            // Setting the static field to null clears the cache; a missing field fails the run at
            // once as an IllegalStateException.
            securePrefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            // The previous run's server is closed before the new one takes its place.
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
        // Each server is nulled after stopping, so a second call does nothing and pictureHost
        // starts a new server.
        if (server != null) server.close();
        server = null;
        if (pictures != null) pictures.stop(0);
        pictures = null;
    }

    /** Runs the main looper for the given time, letting background threads (network, workers) work beside it. */
    public static void run(Duration duration) {
        // Steps are 100 ms of looper time, rounding up: 250 ms runs 3 steps, or 300 ms. Each step
        // adds a 10 ms real pause.
        for (long done = 0; done < duration.toMillis(); done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(10);
        }
    }

    /** Runs the main looper until the condition holds; false after 20 s of looper time. */
    public static boolean runUntil(BooleanSupplier condition) {
        // 200 steps of 100 ms is 20 s of looper time; the condition is checked once more after the
        // last step.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(10);
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper until the condition holds, for at most the given wall-clock time (for work that takes real time). */
    public static boolean runUntil(BooleanSupplier condition, Duration wallTime) {
        long end = System.nanoTime() + wallTime.toNanos();
        while (!condition.getAsBoolean()) {
            // The deadline is real time, so the looper time covered depends on how long each step
            // takes; the condition is checked before each step.
            if (System.nanoTime() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(10);
        }
        return true;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption; the pause
            // then ends early.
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
        // A view that is not VISIBLE hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry name leaves the id empty.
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
        // A WebView is a ViewGroup, but its children are never printed.
        boolean group = view instanceof ViewGroup && !(view instanceof WebView);
        // A view is printed only when it has an id or text; unprinted groups still get their
        // children searched, indented one level deeper.
        if (text != null || !id.isEmpty()) {
            out.append(indent).append(id).append(view.getClass().getSimpleName()).append(text == null ? "" : " " + text).append('\n');
        }
        if (group) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
        }
    }

    /** The visible view under the root showing the text, or null. */
    public static View findText(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // Compares the characters only, so styled text matches its plain form.
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) return root;
        // Depth-first in child order: the first match found is returned, even if a later branch
        // also holds the text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pull-to-refresh as a finger does it: drawn down the layout from its top by the given pixels and lifted; then the
     * spinner's animation runs. Robolectric runs a view animation without the view's own end call (View.onAnimationEnd,
     * which drawing makes and the layout waits for): it is made here for the spinner (the layout's image view).
     */
    public static void pullToRefresh(ViewGroup layout, int pixels) {
        long time = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The touch starts at the layout's horizontal middle, 10 px from its top.
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves every 20 px, each 10 ms after the last: 200 pixels gives 10 moves, at 20, 40 up to
        // 200; under 20 pixels gives none.
        for (int y = 20; y <= pixels; y += 20) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time += 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 10, android.view.MotionEvent.ACTION_UP, x, pixels, 0));
        // 500 ms of looper time lets the layout start its refresh and run the spinner's animation
        // before its end is called.
        run(Duration.ofMillis(500));
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++) {
                // Every direct ImageView child gets the call, not only a spinner.
                if (layout.getChildAt(i) instanceof ImageView) end.invoke(layout.getChildAt(i));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog showing now, or null. */
    public static Dialog dialog() {
        // Only the latest dialog is checked; once it is hidden or dismissed this gives null, even
        // if an earlier one still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The activities started so far (and not yet read), from the activity and from the application. */
    public static List<Intent> startedActivities(Activity activity) {
        List<Intent> started = new CopyOnWriteArrayList<>();
        // Both loops drain Robolectric's queues: each intent is returned once, the activity's
        // starts first, then the application's.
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
        // The window is always drawn at 1080 by 1920 pixels, whatever the device configuration.
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates missing parent directories; a relative path resolves against the working
        // directory.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
