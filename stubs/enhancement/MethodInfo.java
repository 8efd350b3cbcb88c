// Skeleton stand-in for kotlin-reflect's enhanced method signature under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package enhancement;

public class MethodInfo {
    public MethodInfo(enhancement.TypeInfo p0, java.util.ArrayList p1) {
    }
    public MethodInfo() {
    }
}
