package app.analytics.service;

/**
 * Stands in for the Google Analytics for Firebase component that PropertyUpdateTask hands a
 * conditional user-property change to.
 */
public interface PropertyUpdater {
    void updateProperty(ConditionalUserProperty current, ConditionalUserProperty update, long timestamp,
                        boolean replaceExisting, Object extra);
}
