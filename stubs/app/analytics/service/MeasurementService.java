// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package app.analytics.service;

public class MeasurementService {
    public void ensureInitialized() {
        
    }
    public Object appMeasurement;
    public void verifyState() {
        
    }
}
