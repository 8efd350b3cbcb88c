// Skeleton stand-in for OkHttp's ConnectionPool under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package I0;

public class a_2 {
    public a_2(Object p0) {
    }
    public a_2() {
    }
}
