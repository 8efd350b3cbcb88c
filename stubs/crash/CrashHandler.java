// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package crash;

public class CrashHandler {
    public static final CrashHandler LOCK = new CrashHandler();
    public static Object instance;
    public CrashHandler(Object p0) {
    }
    public CrashHandler() {
    }
}
