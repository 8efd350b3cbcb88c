// Stand-in for the failure listener that app.reporting.ReportingTask implements (renamed): told when
// getting the push token failed.
package task;

public interface FailureListener {
    void onTokenFailure(Exception exc);
}
