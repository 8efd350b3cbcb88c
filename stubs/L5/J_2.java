// Skeleton stand-in for kotlin-reflect's PropertyDescriptor under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package L5;

public class J_2 {
    /** The getter and the setter, null when default. */
    public Object G, H;
    /** Mutable (var). */
    public boolean s;
}
