// Skeleton stand-in for kotlin's Pair under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package core;

public class ValuePair {
    public Object first;
    public Object second;
}
