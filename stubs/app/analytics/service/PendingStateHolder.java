package app.analytics.service;

/**
 * Stands in for the Google Analytics for Firebase holder of a current and a pending value that
 * FieldResetTask promotes or clears.
 */
public class PendingStateHolder {
    public Object current;
    public Object pending;
}
