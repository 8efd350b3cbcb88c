// Stand-in for the Facebook SDK's FeatureManager (renamed). Its switches come from the Facebook
// server's gatekeepers, which this app does not use, so every feature is off.
package internal;

public class FeatureManager {
    public static boolean isEnabled(Feature feature) {
        return false;
    }

    public static void checkFeature(FeatureCallback callback, Feature feature) {
        callback.onFeatureToggled(isEnabled(feature));
    }
}
