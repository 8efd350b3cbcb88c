// Skeleton stand-in for a Facebook SDK internal (renamed) as app.reporting.ReportingTask calls it; never run by the app.
package heartbeat;

public class PermitPool {
    public static void prepare() {
        
    }
}
