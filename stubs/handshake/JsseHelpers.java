// Skeleton stand-in for a BouncyCastle JSSE/TLS internal class (renamed) that MultiRoleAdapter's client-credential
// selection calls: only the called members, with trivial bodies, for library code the app's jobs never run.
package handshake;

/** JsseUtils. */
public class JsseHelpers {
    public static String describeSchemes(String title, java.util.List schemes) {
        return title + ": " + schemes;
    }
    public static javax.security.auth.x500.X500Principal[] toPrincipals(java.util.Vector names) {
        return new javax.security.auth.x500.X500Principal[0];
    }
    public static boolean strictMode;
    public static String getKeyAlgorithm(Object key) {
        return null;
    }
    public static credentials.ClientCredentials createCredentials13(TlsClientContext context, Object crypto, keymanager.SelectedCredentials credentials, Object scheme, byte[] requestContext) {
        return null;
    }
    public static credentials.ClientCredentials createCredentials(TlsClientContext context, Object crypto, keymanager.SelectedCredentials credentials, Object scheme) {
        return null;
    }
}
