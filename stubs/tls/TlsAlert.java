// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
// BouncyCastle's TlsFatalAlert; = tlscore.AlertException (app.tls.TaggedHolder's name), which it extends.
package tls;

public class TlsAlert extends tlscore.AlertException {
    public TlsAlert(short p0, Object p1, Object p2) {
    }
    public TlsAlert() {
    }
    public TlsAlert(short p0, Object p1, java.security.GeneralSecurityException p2) {
    }
}
