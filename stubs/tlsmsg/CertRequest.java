// Skeleton stand-in for a BouncyCastle JSSE/TLS internal class (renamed) that MultiRoleAdapter's client-credential
// selection calls: only the called members, with trivial bodies, for library code the app's jobs never run.
package tlsmsg;

/** CertificateRequest. */
public class CertRequest {
    public java.util.Vector authorities;
    public byte[] requestContext;
    public short[] certificateTypes;
}
