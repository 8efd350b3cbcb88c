// Skeleton stand-in for BouncyCastle JSSE's SSLEngine under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package jsse;

public abstract class TlsEngineImpl extends javax.net.ssl.SSLEngine {
    public Object parameters;
    public ssl.HandshakeSession handshakeSession;
}
