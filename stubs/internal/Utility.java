// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package internal;

public class Utility {
    public static Object toStringSet(org.json.JSONArray p0) {
        return null;
    }
    public static boolean isRestricted() {
        return false;
    }
}
