package app.analytics.service;

/**
 * Stands in for Google Analytics for Firebase's event interceptor type, as AppMeasurementApi
 * takes it; no member of it is called here.
 */
public interface EventHandler {
}
