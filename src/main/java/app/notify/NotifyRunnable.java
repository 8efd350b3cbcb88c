/*
 * Wraps one onEventSent call as a Runnable so that it can be posted to another thread; run passes
 * the stored event whatever the kind.
 */
package app.notify;

import org.json.JSONObject;

/** Tells the notifier about one sent event (kind 0). */
public final class NotifyRunnable implements Runnable {
    public final JSONObject event;
    public final EventNotifier notifier;
    public final int kind;

    public NotifyRunnable(JSONObject event, EventNotifier notifier, int kind) {
        this.event = event;
        this.notifier = notifier;
        this.kind = kind;
    }

    @Override
    public void run() {
        notifier.onEventSent(event);
    }
}
