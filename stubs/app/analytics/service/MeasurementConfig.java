// Skeleton stand-in for a Google Analytics for Firebase measurement internal (renamed) that CallbackAdapter's
// session roles call: only the called members, for library code the app's jobs never run.
package app.analytics.service;

/** The measurement config (feature flags). */
public class MeasurementConfig {
    public boolean isEnabled(String appId, FeatureFlags flag) {
        return false;
    }
}
