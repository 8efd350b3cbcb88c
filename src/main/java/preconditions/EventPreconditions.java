/*
 * Groups a time range with two event filters. It runs no checks, so any of the three may be null
 * if the caller passes null.
 */
package preconditions;

/** Which events must (includes) or must not (excludes) have happened within timeRange. */
public final class EventPreconditions {
    public final TimeRange timeRange;
    public final EventFilter excludes;
    public final EventFilter includes;

    public EventPreconditions(TimeRange timeRange, EventFilter excludes, EventFilter includes) {
        this.timeRange = timeRange;
        this.excludes = excludes;
        this.includes = includes;
    }
}
