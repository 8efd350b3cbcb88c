/*
 * Appends one JSON record per app state change, with a type and a millisecond timestamp, to the
 * array p; this class only holds storage and socket.
 */
package app.cymenia;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger3;

/**
 * Collects the CymeNia behaviors of this app session, such as its moves between foreground (1)
 * and background (2); ForegroundObserver sends them when the app goes to the background.
 */
public final class CymeNiaSession {
    public final Object storage;
    public final EventTracker socket;
    /** The behaviors collected since the last flush. */
    public JSONArray p = new JSONArray();

    public CymeNiaSession(Object storage, EventTracker socket) {
        this.storage = storage;
        this.socket = socket;
    }

    /** Records an app state change: 1 foreground, 2 background. */
    public final void a(int state) {
        try {
            // Any state other than 1 counts as background, so a(3) records "app_background".
            p.put(new JSONObject().put("type", state == 1 ? "app_foreground" : "app_background").put("timestamp", System.currentTimeMillis()));
        } catch (JSONException e) {
            Logger3.logger.error(e, "record behavior failed: %d", state);
        }
    }
}
