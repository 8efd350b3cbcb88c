// Stand-in for a renamed Facebook SDK app-events session class as app.reporting.RateLimitedTask
// calls it: only the called members.
package app.reporting;

import android.content.Context;

import sdk.AppContextProvider;

/** One app-events session: its start, last event time and interruptions, kept in preferences. */
public class SessionInfo {
    public final Long sessionStartTime;
    public Long lastEventTime;
    public int interruptionCount;
    public final Object sourceApp;

    public SessionInfo(Long sessionStartTime, Object sourceApp) {
        this.sessionStartTime = sessionStartTime;
        this.sourceApp = sourceApp;
    }

    public void persist() {
        Context context = AppContextProvider.get();
        if (context == null) {
            return;
        }
        context.getSharedPreferences("com.facebook.appevents.SessionInfo", Context.MODE_PRIVATE).edit()
                .putLong("SessionInfo.sessionStartTime", sessionStartTime == null ? 0L : sessionStartTime)
                .putLong("SessionInfo.lastEventTime", lastEventTime == null ? 0L : lastEventTime)
                .putInt("SessionInfo.interruptionCount", interruptionCount)
                .apply();
    }
}
