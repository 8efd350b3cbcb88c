// Skeleton stand-in for the target of an operations list under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package targets;

public class SessionTarget {
}
