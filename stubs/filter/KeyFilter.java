// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package filter;

public class KeyFilter {
    public static final KeyFilter INSTANCE = new KeyFilter();
    public static boolean enabled;
    public static Object keys;
}
