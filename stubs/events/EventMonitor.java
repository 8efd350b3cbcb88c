// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package events;

public class EventMonitor {
    public static final EventMonitor INSTANCE = new EventMonitor();
    public static Object enabled;
}
