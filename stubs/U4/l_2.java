// Skeleton stand-in for socket.io's Manager under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package U4;

public class l_2 {
    public static final java.util.logging.Logger G = java.util.logging.Logger.getLogger(l_2.class.getName());
    /** Reconnecting. */
    public boolean q;
    public T4.a_2 t = new T4.a_2();
    /** The namespaces (U4.u_2 sockets by id). */
    public java.util.Map E = new java.util.concurrent.ConcurrentHashMap();

    public void f1() {
    }

    public void c1(String event, Object... args) {
    }

    public void d1(String id) {
    }
}
