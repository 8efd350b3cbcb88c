// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package loader;

public class ReportLoader {
    public static Object load(java.io.File p0) {
        return null;
    }
}
