// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package internal;

public class FeatureManager {
    public static Object isEnabled(Object p0) {
        return null;
    }
    public static void checkFeature(Object p0, Object p1) {
        
    }
}
