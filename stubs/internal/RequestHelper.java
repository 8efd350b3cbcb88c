// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package internal;

public class RequestHelper {
    public static void prepareBatch(sdk.RequestBatch p0) {
        
    }
}
