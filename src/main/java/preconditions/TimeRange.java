/*
 * Stores a unit name and a count as read from JSON. Both keys are required; getLong accepts a
 * numeric string such as "7" and throws when the key is missing.
 */
package preconditions;

import org.json.JSONException;
import org.json.JSONObject;

/** The time range of a campaign's event preconditions: a count of units ("unit", "value"). */
public final class TimeRange {
    public final String unit;
    public final long value;

    public TimeRange(String unit, long value) {
        this.unit = unit;
        this.value = value;
    }

    public static TimeRange parse(JSONObject json) throws JSONException {
        return new TimeRange(json.getString("unit"), json.getLong("value"));
    }
}
