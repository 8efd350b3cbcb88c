// Skeleton stand-in for Tink's Keyset proto under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package K3;

public class W_2 {
    /** The key count. */
    public int p() {
        return 0;
    }

    /** The primary key id. */
    public int r() {
        return 0;
    }

    /** The keys (V_2). */
    public java.util.List q() {
        return java.util.Collections.emptyList();
    }

    public static W_2 t(byte[] data, com.google.crypto.tink.shaded.protobuf.n_2 registry) throws com.google.crypto.tink.shaded.protobuf.B_2 {
        // Null here; Tink's Keyset.parseFrom returns a message or throws.
        return null;
    }
}
