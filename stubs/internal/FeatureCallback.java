// Stand-in for the Facebook SDK's FeatureManager.Callback (renamed), as app.reporting.ReportingTask
// implements it.
package internal;

public interface FeatureCallback {
    void onFeatureToggled(boolean enabled);
}
