// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package tls;

public class TlsAlert extends java.io.IOException {
    public TlsAlert(short p0, Object p1, Object p2) {
    }
    public TlsAlert() {
    }
    public TlsAlert(short p0, Object p1, java.security.GeneralSecurityException p2) {
    }
}
