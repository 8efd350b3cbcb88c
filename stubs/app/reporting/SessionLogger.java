// Stand-in for a renamed Facebook SDK app-events session class as app.reporting.RateLimitedTask
// calls it: only the called members.
// The Facebook app-events server is not used by this app: activations are logged locally.
package app.reporting;

import android.content.Context;
import android.util.Log;

public final class SessionLogger {
    private SessionLogger() {
    }

    public static void logActivation(Context context, String eventName, String sourceApp) {
        Log.d("SessionLogger", "activate: " + eventName + ", " + sourceApp);
    }

    public static void logDeactivation(String eventName, SessionInfo session, String sourceApp) {
        Log.d("SessionLogger", "deactivate: " + eventName + ", interruptions " + (session == null ? 0 : session.interruptionCount));
    }
}
