// Skeleton stand-in for BouncyCastle JSSE's BCSSLSocket under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package ssl;

public abstract class TlsSocket extends javax.net.ssl.SSLSocket {
    public abstract TlsParameters getParameters();

    @Override
    public abstract HandshakeSession getHandshakeSession();
}
