// Skeleton stand-in for a Google Analytics for Firebase measurement internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.analytics.service;

public class MeasurementService {
    public void ensureInitialized() {
        
    }
    public Object appMeasurement;
    public void verifyState() {
        
    }
}
