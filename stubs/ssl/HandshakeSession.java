// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package ssl;

public class HandshakeSession {
    public Object getProtocol() {
        return null;
    }
    public Object peerSignatureAlgorithms() {
        return null;
    }
    public Object localSignatureAlgorithms() {
        return null;
    }
}
