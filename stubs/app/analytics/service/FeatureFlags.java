// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package app.analytics.service;

public class FeatureFlags {
    public static final FeatureFlags AIB_ENABLED = new FeatureFlags();
    public static final FeatureFlags FFR_ENABLED = new FeatureFlags();
}
