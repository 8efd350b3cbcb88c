// Skeleton stand-in for a Tink proto class (renamed) that MultiRoleAdapter's key-template / keyset-manager roles
// call: only the called members, with trivial bodies, for library code the app's jobs never run (the app's
// encrypted preferences use the real Tink through androidx.security-crypto).
package keyproto;

/** Keyset. */
public class KeysetMessage implements com.google.crypto.tink.shaded.protobuf.a_2 {
    /**
     * Always 0, as addKey stores nothing; Tink counts the added keys.
     */
    public int getKeyCount() {
        return 0;
    }
    public java.util.List getKeyList() {
        return java.util.Collections.emptyList();
    }
    // app.crypto.CryptoManager (Tink's AndroidKeysetManager role) calls the same Keyset under these names.
    public int keyCount() {
        return getKeyCount();
    }
    public KeyEntry key(int index) {
        return (KeyEntry) getKeyList().get(index);
    }
    /** dynamicMethod(NEW_BUILDER). */
    public KeysetBuilder f(int method) {
        return newBuilder();
    }
    /** toByteArray. */
    @Override
    public byte[] c() {
        return new byte[0];
    }
    /**
     * Ignores data and returns an empty keyset, where Tink parses the bytes.
     */
    public static KeysetMessage parseFrom(byte[] data, com.google.crypto.tink.shaded.protobuf.n_2 registry) throws com.google.crypto.tink.shaded.protobuf.B_2 {
        return new KeysetMessage();
    }
    public static KeysetBuilder newBuilder() {
        KeysetBuilder builder = new KeysetBuilder();
        builder.o = new KeysetMessage();
        return builder;
    }
    public static void addKey(KeysetMessage keyset, KeyEntry key) {
    }
    public static void setPrimaryKeyId(KeysetMessage keyset, int keyId) {
    }
}
