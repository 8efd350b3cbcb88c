/*
 * An EventListener with one callback, onEventSent, which receives the accepted event as JSON.
 */
package app.notify;

import app.listener.EventListener;

import org.json.JSONObject;

/** The event listener that is told, on the main thread, about each event the server accepted. */
public interface EventNotifier extends EventListener {
    void onEventSent(JSONObject event);
}
