// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package internal;

public interface FeatureCallback {
    void onFeatureToggled(boolean enabled);
    void onTokenFailure(Exception exc);
    void onIdle(task.Task task);
    Object createComponent(component.Container container);
    Object apply(Object obj);
    Object parseRegistrationId(task.Task task) throws java.io.IOException;
}
