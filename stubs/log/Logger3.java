// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package log;

public class Logger3 {
    public static Object logger;
}
