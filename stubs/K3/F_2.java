// Skeleton stand-in for Tink's EncryptedKeyset proto under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package K3;

public class F_2 {
    public static F_2 q(byte[] data, com.google.crypto.tink.shaded.protobuf.n_2 registry) throws com.google.crypto.tink.shaded.protobuf.B_2 {
        // Null here; Tink's parseFrom returns a message or throws.
        return null;
    }

    /** The encrypted keyset bytes. */
    public com.google.crypto.tink.shaded.protobuf.h o() {
        return null;
    }
}
