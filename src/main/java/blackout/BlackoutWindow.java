/*
 * Parses and checks a blackout window given in seconds, and tests a time in milliseconds against
 * it.
 */
package blackout;

import org.json.JSONObject;

/**
 * A time window in which a push is not shown: the push's "blackout" object with "start" and "end"
 * in epoch seconds, like its "expiration_time".
 */
public final class BlackoutWindow {
    public final long start;
    public final long end;

    public BlackoutWindow(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static BlackoutWindow fromJson(JSONObject json) throws SchemaException {
        long start = json.optLong("start", -1L);
        long end = json.optLong("end", -1L);
        // A missing key defaults to -1 and fails. An end equal to start is accepted, but such a
        // window then contains no time.
        if (start < 0L || end < start) {
            throw new SchemaException("Invalid blackout window: " + json);
        }
        return new BlackoutWindow(start, end);
    }

    /** Whether the time (ms) is inside the window. */
    public boolean contains(long now) {
        long seconds = now / 1000L;
        // Start is inclusive and end exclusive, after truncating milliseconds to seconds; e.g.
        // with start 100 and end 200, now 199999 gives 199, inside, and 200000 gives 200, outside.
        return seconds >= start && seconds < end;
    }
}
