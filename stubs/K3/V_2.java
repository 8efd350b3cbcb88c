// Skeleton stand-in for Tink's Keyset.Key proto under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package K3;

public class V_2 {
    public O_2 t() {
        return O_2.UNKNOWN_STATUS;
    }

    /** Has key data. */
    public boolean u() {
        // Always false here, whether or not key data would be set.
        return false;
    }

    /** The key id. */
    public int r() {
        return 0;
    }

    public h0_2 s() {
        return h0_2.UNKNOWN_PREFIX;
    }

    public N_2 q() {
        return null;
    }
}
