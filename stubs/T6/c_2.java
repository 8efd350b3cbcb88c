// Skeleton stand-in for OkHttp's TaskRunner under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package T6;

public class c_2 {
    public static Object h;
}
