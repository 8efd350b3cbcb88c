package app.runtime;

/** Adds a listener to the tracker when run (kind 1), so it can be posted to the main thread. */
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
        tracker.addListener(listener);
    }
}
