/*
 * Holds a list of event names and converts it to and from the {"events": [...]} JSON form, so
 * parse and toJson round-trip.
 */
package preconditions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The event names of a precondition list ("events"). */
public final class EventFilter {
    public final List<String> events;

    public EventFilter(List<String> events) {
        this.events = events;
    }

    public static EventFilter parse(JSONObject json) throws JSONException {
        ArrayList<String> events = new ArrayList<>();
        // getJSONArray throws JSONException when "events" is missing or is not an array, so a
        // malformed filter fails the whole parse.
        JSONArray array = json.getJSONArray("events");
        for (int i = 0; i < array.length(); i++) {
            events.add(array.getString(i));
        }
        return new EventFilter(events);
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("events", new JSONArray(events));
    }
}
