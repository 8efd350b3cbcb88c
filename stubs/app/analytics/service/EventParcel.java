package app.analytics.service;

/**
 * Stands in for Google Analytics for Firebase's event parcel (name, params, origin, time) sent to
 * the measurement service; RemoteMeasurementService only passes it on, so no member of it is
 * called.
 */
public final class EventParcel {
}
