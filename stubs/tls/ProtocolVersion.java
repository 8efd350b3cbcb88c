// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package tls;

public class ProtocolVersion {
    public static final ProtocolVersion TLS_1_0 = new ProtocolVersion();
    public Object equivalentTlsVersion() {
        return null;
    }
    public Object isAtLeast(Object p0) {
        return null;
    }
}
