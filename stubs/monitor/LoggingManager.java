// Skeleton stand-in for a Facebook SDK internal (renamed) as app.reporting.ReportingTask calls it. The
// Facebook SDK is not part of this app and its feature switches never run: called members only.
package monitor;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoggingManager {
    public static final LoggingManager INSTANCE = new LoggingManager();
    public static final AtomicBoolean enabled = new AtomicBoolean();

    public static void startTracking() {
    }
}
