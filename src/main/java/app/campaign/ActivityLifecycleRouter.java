/*
 * Routes Android activity lifecycle callbacks to one of four behaviours picked by mode, with
 * target holding whatever that behaviour needs. Mode 0 keeps a stored push-enabled preference in
 * step with the system setting on resume. Mode 1 feeds an AppLifecycleTracker: it counts started
 * activity classes to switch between foreground and background, and forwards events to the
 * tracker's listeners. Mode 2 forwards events to the screen tracker and foreground timer reached
 * through a y0_2 holder. The remaining mode, set by the no-arg constructor, handles each Intent
 * that opens an activity once and runs notification conversion tracking on its extras.
 */
package app.campaign;

import Y2.C0_2;
import Y2.E0_2;
import Y2.F0_2;
import Y2.S0_2;
import Y2.V0_2;
import Y2.q0_2;
import Y2.v0_2;
import Y2.y0_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import app.buffer.ActionHelper;
import app.runtime.AppLifecycleTracker;
import app.runtime.AppState;
import app.runtime.StateChangeListener;
import app.util.MainThread;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.j0_2;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ActivityLifecycleRouter implements Application.ActivityLifecycleCallbacks {
    /**
     * Every callback switches on this value. The two-argument constructor supplies 0, 1 or 2, and
     * the no-arg constructor supplies 3, so any value other than 0, 1 or 2 takes the default
     * branches.
     */
    public final int mode;
    /**
     * Cast differently per mode: a Context for 0, an AppLifecycleTracker for 1, a y0_2 holder for
     * 2, and a Set of Intents otherwise.
     */
    public final Object target;

    /**
     * The target must match the mode, because each callback casts it unchecked and a mismatch
     * throws ClassCastException on the first event.
     */
    public ActivityLifecycleRouter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Uses a weak-keyed set, so an Intent no longer referenced elsewhere can drop out through
     * garbage collection as well as through the removal in onActivityPaused.
     */
    public ActivityLifecycleRouter() {
        this.mode = 3;
        this.target = Collections.newSetFromMap(new WeakHashMap());
    }

    private final void handleCreate(Activity activity, Bundle bundle) {
    }

    private final void handleVisible(Activity activity, Bundle bundle) {
    }

    private final void handleStart(Activity activity) {
    }

    private final void handleResume(Activity activity) {
    }

    private final void handleDestroy(Activity activity) {
    }

    /**
     * Reading extras sits inside try because it may throw a RuntimeException. Such a failure is
     * logged and treated as no analytics data. Work goes on only when the analytics bundle has "1"
     * under google.c.a.e; a missing bundle or any other value returns at once.
     */
    public static void trackConversionFromIntent(Intent intent) {
        Bundle bundle = null;
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                bundle = extras.getBundle("gcm.n.analytics_data");
            }
        } catch (RuntimeException e) {
            Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e);
        }
        if (!(bundle == null ? false : "1".equals(bundle.getString("google.c.a.e")))) {
            return;
        }
        if (bundle != null) {
            // Only "1" under the track-conversion key sets the user property and logs the campaign
            // event. Otherwise a debug line is written and only the final call below runs.
            if ("1".equals(bundle.getString("google.c.a.tc"))) {
                Q3.b_2 conversionTrackerApi = (Q3.b_2) M3.g_2.c().b(Q3.b_2.class);
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Received event with track-conversion=true. Setting user property and reengagement event");
                }
                // The component lookup can yield null; in that case only a warning is logged and
                // no campaign event is sent.
                if (conversionTrackerApi != null) {
                    String string = bundle.getString("google.c.a.c_id");
                    Q3.c_2 conversionTracker = (Q3.c_2) conversionTrackerApi;
                    // The _ln user property is set to the campaign id (possibly null) under the
                    // fcm origin only when fcm is not in R3.b_2.b and R3.b_2.c accepts fcm and
                    // _ln. The _cmp event below is logged either way.
                    if (!R3.b_2.b.contains("fcm") && R3.b_2.c("fcm", "_ln")) {
                        j0_2 measurementAccess = (j0_2) conversionTracker.a.o;
                        measurementAccess.b(new a0_2(measurementAccess, "fcm", "_ln", string, true));
                    }
                    // Source and medium are fixed and campaign repeats the id. For example, c_id X
                    // yields _cmp with source=Firebase, medium=notification, campaign=X.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("source", "Firebase");
                    bundle2.putString("medium", "notification");
                    bundle2.putString("campaign", string);
                    conversionTracker.a("fcm", "_cmp", bundle2);
                } else {
                    Log.w("FirebaseMessaging", "Unable to set user property for conversion tracking:  analytics library is missing");
                }
            } else if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property");
            }
        }
        // Reached for every enabled event, whether or not track-conversion was set.
        B1.c_2.u(bundle, "_no");
    }

    private final void handlePause(Activity activity) {
    }

    private final void handleStop(Activity activity) {
    }

    private final void handleSaveState(Activity activity, Bundle bundle) {
    }

    private final void handleDetach(Activity activity) {
    }

    private final void handleRestart(Activity activity) {
    }

    private final void handleFinish(Activity activity) {
    }

    private final void handleHide(Activity activity) {
    }

    private final void handleShow(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.mode) {
            // Mode 0 acts only on resume; every other callback returns at once for it.
            case 0:
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                AppLifecycleTracker foregroundTracker = (AppLifecycleTracker) this.target;
                activity.toString();
                foregroundTracker.getClass();
                // Iterating a copy means a listener that adds or removes listeners during its
                // callback does not modify the collection being walked.
                for (Object listener : new ArrayList((Collection) foregroundTracker.listeners)) {
                    ((StateChangeListener) listener).onActivityCreated(activity, bundle);
                }
                return;
            case 2:
                y0_2 appMeasurementHolder = (y0_2) this.target;
                Y2.b0_2 appMeasurementImpl = (Y2.b0_2) appMeasurementHolder.n;
                try {
                    Y2.H_2 configLogger = (Y2.H_2) appMeasurementImpl.v;
                    Y2.b0_2.e(configLogger);
                    configLogger.A.b("onActivityCreated");
                    Intent intent = activity.getIntent();
                    Uri data;
                    // Referrer handling applies only when the launch Intent carries a hierarchical
                    // data URI. No data or an opaque URI returns early, but the finally block
                    // still notifies the screen tracker.
                    if (intent == null || (data = intent.getData()) == null || !data.isHierarchical()) {
                        return;
                    }
                    Y2.b0_2.c(appMeasurementImpl.y);
                    String stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
                    boolean z = false;
                    String source;
                    // Source is gs when the REFERRER_NAME extra equals one of the three fixed
                    // values, and auto for anything else, including a missing extra.
                    if ("android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(stringExtra) || "https://www.google.com".equals(stringExtra) || "android-app://com.google.appcrawler".equals(stringExtra)) {
                        source = "gs";
                    } else {
                        source = "auto";
                    }
                    String queryParameter = data.getQueryParameter("referrer");
                    // z is true only for a fresh creation. A non-null saved state means the
                    // activity is being re-created, and that flag travels with the task.
                    if (bundle == null) {
                        z = true;
                    }
                    Y2.Z_2 taskExecutor = appMeasurementImpl.w;
                    Y2.b0_2.e(taskExecutor);
                    // The URI, the source and the referrer query parameter (null when absent) are
                    // passed to a v0_2 task on the executor instead of being processed here.
                    taskExecutor.i1(new v0_2(this, z, data, source, queryParameter));
                } catch (RuntimeException e) {
                    // Catching here keeps a runtime failure in referrer handling from propagating
                    // to the caller; it is only logged.
                    Y2.H_2 configLogger2 = (Y2.H_2) appMeasurementImpl.v;

                    Y2.b0_2.e(configLogger2);
                    configLogger2.s.c("Throwable caught in onActivityCreated", e);
                } finally {
                    // Runs on every path, including the early return and the exception, so the
                    // screen tracker receives each created activity with its saved state.
                    F0_2 screenTracker = appMeasurementImpl.B;
                    Y2.b0_2.d(screenTracker);
                    screenTracker.j1(activity, bundle);
                }
                return;
            default:
                Intent intent2 = activity.getIntent();
                // Set.add returns false for an Intent already recorded, so the same Intent object
                // opening an activity again is not tracked twice.
                if (intent2 != null && ((Set) this.target).add(intent2)) {
                    // On API level 25 and below, tracking is deferred by posting a B1.g_2 runnable
                    // holding the Intent to the main looper. Newer levels run it synchronously.
                    if (Build.VERSION.SDK_INT <= 25) {
                        new Handler(Looper.getMainLooper()).post(new B1.g_2(this, intent2));
                        return;
                    }
                    ActivityLifecycleRouter.trackConversionFromIntent(intent2);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                AppLifecycleTracker foregroundTracker = (AppLifecycleTracker) this.target;
                activity.toString();
                foregroundTracker.getClass();
                // No per-listener destroy callback is made; the loop only calls getClass on each
                // listener.
                for (Object listener : new ArrayList((Collection) foregroundTracker.listeners)) {
                    ((StateChangeListener) listener).getClass();
                }
                return;
            case 2:
                F0_2 screenTracker = ((Y2.b0_2) ((y0_2) this.target).n).B;
                Y2.b0_2.d(screenTracker);
                // Under the y lock, t is cleared only if it is this activity. A destroy that
                // arrives after another activity resumed therefore leaves the newer reference in
                // place.
                synchronized (screenTracker.y) {
                    if (activity == screenTracker.t) {
                        screenTracker.t = null;
                    }
                }
                // The entry in s is removed only when t.k1() holds, the same condition under which
                // onActivitySaveInstanceState reads it.
                if (((Y2.b0_2) screenTracker.n).t.k1()) {
                    screenTracker.s.remove(activity);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.mode) {
            case 0:
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                AppLifecycleTracker foregroundTracker = (AppLifecycleTracker) this.target;
                activity.toString();
                foregroundTracker.getClass();
                for (Object listener : new ArrayList((Collection) foregroundTracker.listeners)) {
                    ((StateChangeListener) listener).getClass();
                }
                break;
            case 2:
                F0_2 screenTracker = ((Y2.b0_2) ((y0_2) this.target).n).B;
                Y2.b0_2.d(screenTracker);
                // x and u change together under the y lock. Resume sets x back to true, and clears
                // u when a different activity arrives.
                synchronized (screenTracker.y) {
                    screenTracker.x = false;
                    screenTracker.u = true;
                }
                ((Y2.b0_2) screenTracker.n).A.getClass();
                // The timestamp is taken here and captured in the queued task, so the recorded
                // pause time does not depend on when the executor runs.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Without t.k1(), p is cleared and an s_2 task with flag 1 is queued. With it, p
                // moves into q before being cleared, and a q0_2 task carries the screen info from
                // k1(activity).
                if (!((Y2.b0_2) screenTracker.n).t.k1()) {
                    screenTracker.p = null;
                    Y2.Z_2 taskExecutor = ((Y2.b0_2) screenTracker.n).w;
                    Y2.b0_2.e(taskExecutor);
                    taskExecutor.i1(new Y2.s_2(screenTracker, elapsedRealtime, 1));
                } else {
                    C0_2 screenInfo = screenTracker.k1(activity);
                    long j2 = elapsedRealtime;
                    screenTracker.q = screenTracker.p;
                    screenTracker.p = null;
                    Y2.Z_2 taskExecutor2 = ((Y2.b0_2) screenTracker.n).w;
                    Y2.b0_2.e(taskExecutor2);
                    taskExecutor2.i1(new q0_2(screenTracker, screenInfo, j2));
                }
                // Whatever the screen branch did, the foreground timer gets an S0_2 task with flag
                // 1 and its own timestamp. onActivityResumed queues the matching task with flag 0.
                V0_2 foregroundTimer = ((Y2.b0_2) ((y0_2) this.target).n).x;
                Y2.b0_2.d(foregroundTimer);
                ((Y2.b0_2) foregroundTimer.n).A.getClass();
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                Y2.Z_2 taskExecutor3 = ((Y2.b0_2) foregroundTimer.n).w;
                Y2.b0_2.e(taskExecutor3);
                taskExecutor3.i1(new S0_2(foregroundTimer, elapsedRealtime2, 1));
                break;
            default:
                // Only a finishing activity releases its Intent from the set. A pause that is not
                // finishing keeps it, so a later creation with the same Intent is skipped.
                if (activity.isFinishing()) {
                    ((Set) this.target).remove(activity.getIntent());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.target;
                // Compares notification enablement seen through the activity with the stored
                // aiq_push_enabled flag, which defaults to true. Only on a mismatch is the value
                // re-read through the context, sent as a profile value and stored. Example: stored
                // true and notifications now off, so false is sent and saved; the next resume
                // finds them equal and does nothing.
                boolean areNotificationsEnabled = SdkUtils.notificationsEnabled(activity);
                boolean booleanPreference = SdkUtils.getSdkPreferences(context).getBoolean("aiq_push_enabled", true);
                if (areNotificationsEnabled != booleanPreference) {
                    boolean notificationsEnabled = SdkUtils.notificationsEnabled(context);
                    SdkCoordinator.getInstance(context).setProfileValue(Boolean.valueOf(notificationsEnabled), "aiq_push_enabled");
                    SdkUtils.setBooleanPreference(context, "aiq_push_enabled", notificationsEnabled);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                AppLifecycleTracker foregroundTracker = (AppLifecycleTracker) this.target;
                activity.toString();
                // Held weakly, so the tracker does not keep a resumed activity alive.
                foregroundTracker.currentActivity = new WeakReference(activity);
                for (Object listener : new ArrayList((Collection) foregroundTracker.listeners)) {
                    ((StateChangeListener) listener).onActivityResumed(activity);
                }
                return;
            case 2:
                // The foreground timer gets its resume timestamp before any screen bookkeeping.
                V0_2 foregroundTimer = ((Y2.b0_2) ((y0_2) this.target).n).x;
                Y2.b0_2.d(foregroundTimer);
                ((Y2.b0_2) foregroundTimer.n).A.getClass();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Y2.Z_2 taskExecutor = ((Y2.b0_2) foregroundTimer.n).w;
                Y2.b0_2.e(taskExecutor);
                taskExecutor.i1(new S0_2(foregroundTimer, elapsedRealtime, 0));
                F0_2 screenTracker = ((Y2.b0_2) ((y0_2) this.target).n).B;
                Y2.b0_2.d(screenTracker);
                // The nested synchronized on the same y lock is reentrant and cannot deadlock. t
                // and u are replaced only when a different activity resumes.
                synchronized (screenTracker.y) {
                    screenTracker.x = true;
                    if (activity != screenTracker.t) {
                        synchronized (screenTracker.y) {
                            screenTracker.t = activity;
                            screenTracker.u = false;
                        }
                        // With t.k1() set, switching to a new activity also clears v and queues an
                        // E0_2 task with flag 1.
                        if (((Y2.b0_2) screenTracker.n).t.k1()) {
                            screenTracker.v = null;
                            Y2.Z_2 taskExecutor2 = ((Y2.b0_2) screenTracker.n).w;
                            Y2.b0_2.e(taskExecutor2);
                            taskExecutor2.i1(new E0_2(screenTracker, 1));
                        }
                    }
                }
                // Without t.k1(), p is restored from v and an E0_2 task with flag 0 is queued, and
                // none of the per-activity work below runs.
                if (!((Y2.b0_2) screenTracker.n).t.k1()) {
                    screenTracker.p = screenTracker.v;
                    Y2.Z_2 taskExecutor3 = ((Y2.b0_2) screenTracker.n).w;
                    Y2.b0_2.e(taskExecutor3);
                    taskExecutor3.i1(new E0_2(screenTracker, 0));
                    return;
                }
                // With t.k1() set, e1 gets the activity and its screen info. Then the object
                // returned by g() receives an s_2 task with flag 0 and a fresh timestamp.
                screenTracker.e1(activity, screenTracker.k1(activity), false);
                Y2.t_2 timeTracker = ((Y2.b0_2) screenTracker.n).g();
                ((Y2.b0_2) timeTracker.n).A.getClass();
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                Y2.Z_2 taskExecutor4 = ((Y2.b0_2) timeTracker.n).w;
                Y2.b0_2.e(taskExecutor4);
                taskExecutor4.i1(new Y2.s_2(timeTracker, elapsedRealtime2, 0));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Both parameters must be non-null, since listeners receive outState to write
                // into.
                Intrinsics.checkNotNullParameter(bundle, "outState");
                for (Object listener : new ArrayList((Collection) ((AppLifecycleTracker) this.target).listeners)) {
                    ((StateChangeListener) listener).onActivitySaveInstanceState(activity, bundle);
                }
                return;
            case 2:
                F0_2 screenTracker = ((Y2.b0_2) ((y0_2) this.target).n).B;
                Y2.b0_2.d(screenTracker);
                // Nothing is written unless t.k1() holds, a bundle exists and s has an entry for
                // this activity.
                if (!((Y2.b0_2) screenTracker.n).t.k1() || bundle == null) {
                    return;
                }
                C0_2 screenInfo = (C0_2) screenTracker.s.get(activity);
                if (screenInfo == null) {
                    return;
                }
                // Stores the entry's id, name and referrer name in a nested bundle, so they travel
                // with the activity's saved instance state.
                Bundle bundle2 = new Bundle();
                bundle2.putLong("id", screenInfo.c);
                bundle2.putString("name", screenInfo.a);
                bundle2.putString("referrer_name", screenInfo.b);
                bundle.putBundle("com.google.app_measurement.screen_service", bundle2);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                AppLifecycleTracker foregroundTracker = (AppLifecycleTracker) this.target;
                ArrayDeque arrayDeque = foregroundTracker.startedActivities;
                // The size before the push decides the transition, and classes rather than
                // instances are counted. Example: A starts (0 to 1) and switches to FOREGROUND; B
                // then starts (1 to 2) and only notifies listeners.
                int size = arrayDeque.size();
                arrayDeque.push(activity.getClass());
                activity.toString();
                arrayDeque.size();
                if (size == 0) {
                    Handler handler = MainThread.handler;
                    // Cancelling stops a background switch scheduled by a recent stop from firing
                    // after the app has come back.
                    ActionHelper.cancel(foregroundTracker.backgroundTask);
                    AppLifecycleTracker.updateState(foregroundTracker, AppState.FOREGROUND);
                }
                for (Object listener : new ArrayList((Collection) foregroundTracker.listeners)) {
                    ((StateChangeListener) listener).onActivityStarted(activity);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.mode) {
            case 0:
                return;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                AppLifecycleTracker foregroundTracker = (AppLifecycleTracker) this.target;
                ArrayDeque arrayDeque = foregroundTracker.startedActivities;
                arrayDeque.size();
                // remove drops only the first matching class entry, so two started instances of
                // one class need two stops. A class not in the deque schedules nothing.
                if (!arrayDeque.remove(activity.getClass())) {
                    activity.toString();
                } else {
                    activity.toString();
                    arrayDeque.size();
                    // When the last entry leaves, the background task is posted with a 700 ms
                    // delay. Example: a stop at 0 ms schedules it for 700 ms, and a start at 300
                    // ms cancels it, so quick hand-offs do not flip the state.
                    if (arrayDeque.size() == 0) {
                        Handler handler = MainThread.handler;
                        ActionHelper.postDelayed(700L, foregroundTracker.backgroundTask);
                    }
                }
                for (Object listener : new ArrayList((Collection) foregroundTracker.listeners)) {
                    ((StateChangeListener) listener).getClass();
                }
                return;
            default:
                return;
        }
    }
}
