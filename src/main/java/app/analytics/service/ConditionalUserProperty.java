/*
 * Value record for a named property with an origin, creation timestamp, time-to-live and trigger
 * flag; only active can change after construction.
 */
package app.analytics.service;

public final class ConditionalUserProperty {

    public final long timeToLive;

    public boolean active;

    public final long creationTimestamp;
    public final boolean triggerEventName;

    public final String name;
    public final String origin;

    public ConditionalUserProperty(String origin, String name, long creationTimestamp, boolean triggerAllowed,
                                   long timeToLive) {
        this.origin = origin;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        // Every new property starts inactive.
        this.active = false;
        this.triggerEventName = triggerAllowed;
        this.timeToLive = timeToLive;
    }

    public ConditionalUserProperty(long creationTimestamp, String origin, String name) {
        // The short form uses no trigger and a time-to-live of 0.
        this(origin, name, creationTimestamp, false, 0L);
    }
}
