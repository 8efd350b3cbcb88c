/*
 * Receives analytics events, each given as a name plus a JSON object of parameters.
 */
package events;

import org.json.JSONObject;

/** Takes an analytics event of the SDK: its name and parameters. */
public interface EventHandler {
    void track(String eventName, JSONObject params);
}
