// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package tlsutil;

public class SecurityParams {
    public tlsutil.TlsVersion negotiatedVersion;
    public java.util.Vector peerSigAlgs;
    public java.util.Vector peerSigAlgsCert;
}
