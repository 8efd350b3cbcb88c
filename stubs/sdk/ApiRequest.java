// Stand-in for the Facebook SDK's GraphRequest (renamed) as app.reporting.ReportingTask reads it:
// its log tag.
package sdk;

public class ApiRequest {
    public static final String TAG = "GraphRequest";
}
