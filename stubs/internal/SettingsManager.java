// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package internal;

public class SettingsManager {
    /** The app settings fetched for appId; none are fetched here (no Facebook SDK), so null. */
    public static AppSettings get(Object appId) {
        return null;
    }

    public static Object listeners;
    public static void load() {
        
    }
    public static Object query(Object p0, boolean p1) {
        return null;
    }
}
