// Skeleton stand-in for engine.io's PollingXHR.Request under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package X4;

public class d {
    public Q6.J_2 s;

    public void O0(String event, Object... args) {
    }

    public static void b1(d request) {
    }
}
