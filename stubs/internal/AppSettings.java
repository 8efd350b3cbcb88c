// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package internal;

public class AppSettings {
    /** Seconds of inactivity after which an app-events session ends. */
    public int sessionTimeout = 60;
    public org.json.JSONArray eventList;
}
