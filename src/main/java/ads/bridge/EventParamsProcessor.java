/*
 * Every instance equals every other and all share one hash code, so a set or map keeps at most one
 * of them.
 */
package ads.bridge;

/** Marks the sponsored-ads bridge among the registered event-parameter processors; one registers. */
public final class EventParamsProcessor {
    @Override
    public boolean equals(Object other) {
        return other instanceof EventParamsProcessor;
    }

    @Override
    public int hashCode() {
        return EventParamsProcessor.class.hashCode();
    }
}
