// Skeleton stand-in for socket.io's reconnect holder under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package C1;

public class m_2 {
    public Object a(K3.W_2 p0) {
        return null;
    }
    public Object a;
    public Object o;
}
