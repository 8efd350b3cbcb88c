// Skeleton stand-in for a BouncyCastle JSSE/TLS internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package tlsutil;

public class SecurityParams {
    public tlsutil.TlsVersion negotiatedVersion;
    public java.util.Vector peerSigAlgs;
    public java.util.Vector peerSigAlgsCert;
}
