// Skeleton stand-in for a Tink proto / helper (renamed) as app.crypto.CryptoManager (Tink's
// AndroidKeysetManager role) calls it. The app's jobs never run that role (its encrypted preferences use
// the real Tink through androidx.security-crypto): called members only, with the types the code expects.
package tinkproto;

/** KeysetInfo: the primary key id and each key's info. */
public class KeysetInfo {
    public int primaryKeyId;
    public final java.util.List<KeyInfo> keyInfos = new java.util.ArrayList<>();

    public KeyInfo firstKeyInfo() {
        return keyInfos.get(0);
    }

    /** KeysetInfo.KeyInfo. */
    public static class KeyInfo {
        public int keyId;

        public int keyId() {
            return keyId;
        }
    }
}
