// Skeleton stand-in for a Facebook SDK internal (renamed) as app.reporting.ReportingTask calls it. The
// Facebook SDK is not part of this app and its feature switches never run: called members only.
package anr;

import java.util.concurrent.atomic.AtomicBoolean;

public class AnrHandler {
    public static final AtomicBoolean started = new AtomicBoolean();

    public static void sendPending() {
    }
}
