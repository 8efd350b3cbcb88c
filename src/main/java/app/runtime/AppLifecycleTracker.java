/*
 * Keeps one process-wide foreground or background state and passes each change to the registered
 * listeners. Companion creates the single tracker when the class loads and, on register, hooks two
 * ActivityLifecycleRouter instances into the Application: one is given the tracker and mode 1, the
 * other the application and mode 0. updateState swaps the state atomically and tells every
 * listener the old and new value, even when the two are equal.
 */
package app.runtime;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.campaign.ActivityLifecycleRouter;

/**
 * Tracks whether the app is in the foreground from the started activities (fed by
 * ActivityLifecycleRouter mode 1) and tells its listeners of the changes.
 */
public final class AppLifecycleTracker {
    public static final Companion Companion = new Companion();
    /**
     * Guarded by the tracker's monitor in addListener, which skips duplicates, so adding the same
     * listener twice still gives one callback per change.
     */
    public final ArrayList<StateChangeListener> listeners = new ArrayList<>();
    public final AtomicReference<AppState> state = new AtomicReference<>(AppState.BACKGROUND);
    public final ArrayDeque<Class<?>> startedActivities = new ArrayDeque<>();
    /**
     * Null until something sets it, so readers must check both the reference and its referent, as
     * ShowCampaignTask does.
     */
    public WeakReference<Activity> currentActivity;
    /** Posted 700 ms after the last started activity stops. */
    public final Runnable backgroundTask = () -> updateState(this, AppState.BACKGROUND);

    public synchronized void addListener(StateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Companion, for Kotlin callers, where the name Companion means the nested class. */
    public static Companion companion() {
        return Companion;
    }

    public static void updateState(AppLifecycleTracker tracker, AppState newState) {
        // getAndSet returns the previous value in the same atomic step, so two callers racing here
        // each see a distinct previous state; e.g. BACKGROUND then FOREGROUND gives listeners
        // (BACKGROUND, FOREGROUND).
        AppState prevState = tracker.state.getAndSet(newState);
        // Iterates over a copy, so a listener that adds another listener from inside its callback
        // does not break the loop with a ConcurrentModificationException.
        for (StateChangeListener listener : new ArrayList<>(tracker.listeners)) {
            listener.onStateChanged(prevState, newState);
        }
    }

    public static final class Companion {
        private final AppLifecycleTracker tracker = new AppLifecycleTracker();
        private boolean registered;

        public AppLifecycleTracker getTracker() {
            return tracker;
        }

        /** Registers the activity callbacks once per process. */
        public synchronized void register(Application application) {
            // register is synchronized and sets the flag before registering, so a second call from
            // any thread adds no duplicate callbacks.
            if (!registered) {
                registered = true;
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleRouter(tracker, 1));
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleRouter(application, 0));
            }
        }
    }
}
