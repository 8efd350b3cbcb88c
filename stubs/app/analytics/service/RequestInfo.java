package app.analytics.service;

/**
 * Stands in for Google Analytics for Firebase's app metadata parcel (app id, version, settings)
 * that each measurement-service call carries; RemoteMeasurementService only passes it on, so no
 * member of it is called.
 */
public final class RequestInfo {
}
