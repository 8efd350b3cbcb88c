// Stand-in for the Facebook SDK's FetchedAppSettings (renamed) as app.reporting.ReportingTask and
// RateLimitedTask read it (none are fetched: the Facebook SDK is not part of this app).
package internal;

public class AppSettings {
    /** Seconds of inactivity after which an app-events session ends. */
    public int sessionTimeout = 60;
    public org.json.JSONArray eventList;
}
