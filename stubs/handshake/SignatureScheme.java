// Skeleton stand-in for a BouncyCastle JSSE/TLS internal class (renamed) that MultiRoleAdapter's client-credential
// selection calls: only the called members, with trivial bodies, for library code the app's jobs never run.
package handshake;

/** SignatureSchemeInfo.All. */
public class SignatureScheme {
    public boolean supportedPost13;
    public String keyType;
    public int code;
    public boolean supportedPre13;
    public String keyType13;
}
