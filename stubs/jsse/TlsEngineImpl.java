// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package jsse;

public abstract class TlsEngineImpl extends javax.net.ssl.SSLEngine {
    public Object parameters;
    public ssl.HandshakeSession handshakeSession;
}
