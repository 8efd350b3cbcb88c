// Stand-in for a renamed Facebook SDK app-events session class as app.reporting.RateLimitedTask
// calls it: only the called members.
package app.reporting;

public final class SessionState {
    public static final String TAG = "SessionState";
    public static SessionInfo current;
    public static String sourceApp;

    private SessionState() {
    }
}
