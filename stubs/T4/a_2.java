// Skeleton stand-in for socket.io's Backoff under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package T4;

public class a_2 {
    /** The attempts. */
    public int d;
}
