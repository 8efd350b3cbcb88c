// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package internal;

public class Feature {
    public static Object CrashShield;
    public static Object ThreadCheck;
    public static Object CrashReport;
    public static Object ErrorReport;
    public static Object AnrReport;
}
