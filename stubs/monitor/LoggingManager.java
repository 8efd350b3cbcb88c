// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package monitor;

public class LoggingManager {
    public static final LoggingManager INSTANCE = new LoggingManager();
    public static Object enabled;
    public static void startTracking() {
        
    }
}
