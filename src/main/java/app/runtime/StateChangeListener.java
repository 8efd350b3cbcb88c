/*
 * Subclasses must implement onStateChanged, which updateState calls with the previous and the new
 * state, possibly equal; the four activity hooks are optional overrides.
 */
package app.runtime;

import android.app.Activity;
import android.os.Bundle;

/**
 * Told by AppLifecycleTracker when the app changes between foreground and background, and of the
 * activity callbacks it forwards; the activity callbacks do nothing unless overridden.
 */
public abstract class StateChangeListener {
    /**
     * Called on whichever thread runs updateState, with no lock held.
     */
    public abstract void onStateChanged(AppState prevState, AppState newState);

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
