// Skeleton stand-in for a Facebook SDK internal (renamed) as app.reporting.ReportingTask calls it. The
// Facebook SDK is not part of this app and its feature switches never run: called members only.
package anr;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AnrDetector {
    public static int state;
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static final Runnable checkTask = () -> { };
}
