// Skeleton stand-in for a Facebook SDK internal (renamed) as app.reporting.ReportingTask calls it. The
// Facebook SDK is not part of this app and its feature switches never run: called members only.
package filter;

import java.util.Set;

public class KeyFilter {
    public static final KeyFilter INSTANCE = new KeyFilter();
    public static boolean enabled;
    public static Set<String> keys;
}
