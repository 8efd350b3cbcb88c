package app.analytics.service;

/**
 * Stands in for Google Analytics for Firebase's in-process measurement core, the owner that its
 * components are built with; no member of it is called by the classes in the build.
 */
public final class AppMeasurementImpl {
}
