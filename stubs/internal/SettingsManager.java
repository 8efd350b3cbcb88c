// Stand-in for the Facebook SDK's FetchedAppSettingsManager (renamed). The settings come from the
// Facebook server, which this app does not use: none are fetched, so none are known.
package internal;

import java.util.concurrent.ConcurrentLinkedQueue;

public class SettingsManager {
    /** Told when settings arrive (never, here). */
    public static final ConcurrentLinkedQueue<Object> listeners = new ConcurrentLinkedQueue<>();

    /** The app settings fetched for appId; none are fetched here (no Facebook SDK), so null. */
    public static AppSettings get(Object appId) {
        return null;
    }

    public static void load() {
    }

    public static AppSettings query(String appId, boolean forceRequery) {
        // The SDK would fetch here; this ignores forceRequery and returns null.
        return get(appId);
    }
}
