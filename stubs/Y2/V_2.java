// Skeleton stand-in for Google measurement's log-bridge owner under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package Y2;

public class V_2 {
    public Object n;
}
