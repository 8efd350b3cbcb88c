// Skeleton stand-in for a Facebook SDK internal (renamed) as app.reporting.ReportingTask calls it. The
// Facebook SDK is not part of this app and its feature switches never run: called members only.
package events;

import java.util.concurrent.atomic.AtomicBoolean;

public class EventMonitor {
    public static final EventMonitor INSTANCE = new EventMonitor();
    public static final AtomicBoolean enabled = new AtomicBoolean();
}
