// Skeleton stand-in for Tink's KeyTypeManager under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package D3;

public class e {
    /** Primitive class to primitive factory. */
    public java.util.Map d_2 = new java.util.HashMap();

    public d n() {
        return null;
    }

    /** The key type URL. */
    public String l() {
        // Null here, where Tink gives the manager's type URL.
        return null;
    }

    public K3.M_2 o() {
        return null;
    }
}
