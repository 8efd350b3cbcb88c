// Skeleton stand-in for a measurement log channel under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package U6;

public class b_2 {
    public void b(String message) {
    }

    public void c(String message, Object arg) {
    }

    public void d(String message, Object arg1, Object arg2) {
    }

    public void e(String message, Object arg1, Object arg2, Object arg3) {
    }
}
