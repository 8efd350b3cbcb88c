/*
 * Registers a StateChangeListener on an AppLifecycleTracker at most once. If the app is already in
 * the foreground, it replays a background-to-foreground change to that listener.
 */
package app.runtime;

/**
 * Adds a listener to the tracker when run (kind 1), so it can be posted to the main thread. As when
 * SdkCoordinator.completeInitialization adds it, a listener added while the app is in the foreground
 * hears of the foreground at once (the session starts).
 */
public final class AddListenerTask implements Runnable {
    public final AppLifecycleTracker tracker;
    public final StateChangeListener listener;
    public final int kind;

    public AddListenerTask(AppLifecycleTracker tracker, StateChangeListener listener, int kind) {
        this.tracker = tracker;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A listener already registered is skipped, so running the task twice neither adds it
        // again nor replays the change.
        if (tracker.listeners.contains(listener)) return;
        tracker.addListener(listener);
        if (tracker.state.get() == AppState.FOREGROUND) listener.onStateChanged(AppState.BACKGROUND, AppState.FOREGROUND);
    }
}
