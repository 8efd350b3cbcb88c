// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package anr;

public class AnrDetector {
    public static int state;
    public static Object checkTask;
    public static Object scheduler;
}
