// Skeleton stand-in for an operations list under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package sessions;

public class SessionListener {
    public Object operations() {
        return null;
    }
}
