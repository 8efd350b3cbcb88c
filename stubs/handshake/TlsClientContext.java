// Skeleton stand-in for a BouncyCastle JSSE/TLS internal class (renamed) that MultiRoleAdapter's client-credential
// selection calls: only the called members, with trivial bodies, for library code the app's jobs never run.
package handshake;

/** TlsContext. */
public class TlsClientContext {
    public tlsutil.SecurityParams getSecurityParameters() {
        return null;
    }
}
