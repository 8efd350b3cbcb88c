/*
 * Updates the single shared session in SessionState.current for one event at a given timestamp. If
 * no session exists, it starts one and logs an activation. A gap since the last event longer than
 * the session timeout logs a deactivation and starts a new session. A shorter gap of more than one
 * second counts as an interruption. Afterwards the event time is stored as the session's last
 * event time and the session is persisted.
 */
package app.reporting;

import android.content.Context;

import internal.AppSettings;
import internal.SettingsManager;

import kotlin.jvm.internal.Intrinsics;

import sdk.Sdk;

public final class RateLimitedTask implements Runnable {
    public final String eventName;
    public final long timestamp;
    public final Context appContext;

    public RateLimitedTask(long timestamp, Context context, String eventName) {
        this.timestamp = timestamp;
        this.eventName = eventName;
        this.appContext = context;
    }

    @Override
    public final void run() {
        long time = this.timestamp;
        String eventName = this.eventName;
        Context context = this.appContext;

        SessionInfo session = SessionState.current;
        // lastTime is null both when there is no session and when the session has no recorded
        // event yet. In the second case neither branch below runs, and the session just gets its
        // first event time.
        Long lastTime = session != null ? (Long) session.lastEventTime : null;
        if (SessionState.current == null) {
            SessionState.current = new SessionInfo(Long.valueOf(time), null);
            String sourceApp = SessionState.sourceApp;
            Intrinsics.checkNotNullExpressionValue(context, "appContext");
            SessionLogger.logActivation(context, eventName, sourceApp);
        } else if (lastTime != null) {
            long elapsed = time - lastTime.longValue();
            String tag = SessionState.TAG;
            AppSettings settings = SettingsManager.get(Sdk.getAppId());
            // The timeout is in seconds and defaults to 60 when no settings are found. With 60, a
            // gap of 61000 ms restarts the session, 5000 ms counts one interruption, and 800 ms
            // changes nothing.
            if (elapsed > (settings == null ? 60 : settings.sessionTimeout) * 1000) {
                // The deactivation is logged with the old session before that session is replaced.
                SessionLogger.logDeactivation(eventName, SessionState.current, SessionState.sourceApp);
                String sourceApp = SessionState.sourceApp;
                Intrinsics.checkNotNullExpressionValue(context, "appContext");
                SessionLogger.logActivation(context, eventName, sourceApp);
                SessionState.current = new SessionInfo(Long.valueOf(time), null);
            } else if (elapsed > 1000) {
                SessionInfo current = SessionState.current;
                if (current != null) {
                    current.interruptionCount++;
                }
            }
        }

        SessionInfo updated = SessionState.current;
        if (updated != null) {
            updated.lastEventTime = time;
        }

        SessionInfo toPersist = SessionState.current;
        if (toPersist != null) {
            toPersist.persist();
        }
    }
}
