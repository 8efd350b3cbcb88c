// Skeleton stand-in for a Google Analytics for Firebase measurement internal (renamed) that CallbackAdapter's
// session roles call: only the called members, for library code the app's jobs never run.
package app.analytics.service;

/** The measurement preferences (session flag, last activity time, first-open referrer). */
public class PreferenceStore {
    public final java.util.concurrent.atomic.AtomicBoolean sessionState = new java.util.concurrent.atomic.AtomicBoolean();
    public final Timer timer = new Timer();
    public final java.util.concurrent.atomic.AtomicReference<String> referrer = new java.util.concurrent.atomic.AtomicReference<>();

    public boolean shouldStartSession(long now) {
        return false;
    }

    /** A stored time. */
    public static class Timer {
        public long value;

        public void record(long time) {
            value = time;
        }
    }
}
