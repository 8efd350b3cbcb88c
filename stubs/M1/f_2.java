// Skeleton stand-in for an SDK main-thread poster under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package M1;

public class f_2 {
    public static void G(Runnable task) {
    }
}
