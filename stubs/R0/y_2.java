// Skeleton stand-in for an SDK view controller (o: its listener, an app.crypto.keyset.SessionStore) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package R0;

public class y_2 {
    public Object o;

    public void a(boolean animated) {
    }
}
