// Skeleton stand-in for BouncyCastle JSSE's BCExtendedSSLSession under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package ssl;

public abstract class HandshakeSession implements javax.net.ssl.SSLSession {
    public abstract String[] peerSignatureAlgorithms();

    public abstract String[] localSignatureAlgorithms();
}
