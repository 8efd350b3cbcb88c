// Skeleton stand-in for a Tink proto class (renamed) that MultiRoleAdapter's key-template / keyset-manager roles
// call: only the called members, with trivial bodies, for library code the app's jobs never run (the app's
// encrypted preferences use the real Tink through androidx.security-crypto).
package keyproto;

/** Keyset.Key. */
public class KeyEntry {
    /**
     * Always 0; Tink's Keyset.Key returns its stored id.
     */
    public int getKeyId() {
        return 0;
    }
    // app.crypto.CryptoManager calls the key's id and status under these names.
    public int keyId() {
        return getKeyId();
    }
    /**
     * Null, whereas a Tink proto getter never returns null.
     */
    public Object status() {
        return null;
    }
    public static com.google.crypto.tink.shaded.protobuf.t_2 newBuilder() {
        return new com.google.crypto.tink.shaded.protobuf.t_2();
    }
    public static void setKeyData(keyproto.KeyEntry p0, keyproto.KeyDataMessage p1) {
    }
    public static void setKeyId(keyproto.KeyEntry p0, int p1) {
    }
    public static void enable(keyproto.KeyEntry p0) {
    }
    public static void setOutputPrefix(keyproto.KeyEntry p0, keyproto.PrefixType p1) {
    }
}
