// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package anr;

public class AnrHandler {
    public static java.util.concurrent.atomic.AtomicBoolean started;
    public static void sendPending() {
        
    }
}
