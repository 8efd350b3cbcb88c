// Skeleton stand-in for a Firebase messaging service context under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package analytics;

public class AnalyticsService {
}
