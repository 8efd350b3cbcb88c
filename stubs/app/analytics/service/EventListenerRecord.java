package app.analytics.service;

/**
 * Stands in for Google Analytics for Firebase's event-listener registration parcel sent to the
 * measurement service; RemoteMeasurementService only passes it on, so no member of it is called.
 */
public final class EventListenerRecord {
}
