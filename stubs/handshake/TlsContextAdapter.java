// Skeleton stand-in for a BouncyCastle JSSE/TLS internal class (renamed) that MultiRoleAdapter's client-credential
// selection calls: only the called members, with trivial bodies, for library code the app's jobs never run.
package handshake;

/** The JSSE connection's key-manager side (signature schemes, credential choice). */
public class TlsContextAdapter {
    public SchemeRegistry signatureSchemes() {
        return null;
    }
    public keymanager.SelectedCredentials chooseCredentials(String[] keyTypes, javax.security.auth.x500.X500Principal[] issuers) {
        return null;
    }
}
