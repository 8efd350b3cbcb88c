// Skeleton stand-in for Tink's Registry (renamed) (renamed) that MultiRoleAdapter's key-template / keyset-manager roles
// call: only the called members, with trivial bodies, for library code the app's jobs never run (the app's
// encrypted preferences use the real Tink through androidx.security-crypto).
package keys;

/** Registry.newKeyData. */
public class MainThreadRunnable {
    /**
     * Null, where Tink's Registry generates new key material.
     */
    public static keyproto.KeyDataMessage createKeyData(keyproto.KeyTemplateMessage template) throws java.security.GeneralSecurityException {
        return null;
    }
}
