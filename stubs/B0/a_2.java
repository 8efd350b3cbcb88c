// Skeleton stand-in for socket.io's reconnect callback holder under a renamed name, a library internal that the app's jobs never run:
// only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package B0;

public class a_2 {
    public Object o;
}
