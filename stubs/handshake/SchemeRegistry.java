// Skeleton stand-in for a BouncyCastle JSSE/TLS internal class (renamed) that MultiRoleAdapter's client-credential
// selection calls: only the called members, with trivial bodies, for library code the app's jobs never run.
package handshake;

/** Signature schemes of a connection. */
public class SchemeRegistry {
    public java.util.List resolve(java.util.Vector sigAndHashAlgs) {
        return java.util.Collections.emptyList();
    }
    public SchemeMode mode;
}
