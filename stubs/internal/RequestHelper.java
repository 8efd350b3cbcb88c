// Skeleton stand-in for a Facebook SDK internal (renamed) as app.reporting.ReportingTask calls it. The
// Facebook SDK is not part of this app and its feature switches never run: called members only.
package internal;

public class RequestHelper {
    public static void prepareBatch(sdk.RequestBatch batch) {
    }
}
