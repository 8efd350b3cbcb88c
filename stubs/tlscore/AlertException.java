// Skeleton stand-in for BouncyCastle TLS's TlsFatalAlert (= tls.TlsAlert, which extends it) under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package tlscore;

public class AlertException extends java.io.IOException {
    public AlertException(short p0, Object p1, Object p2) {
    }
    public AlertException() {
    }
    public AlertException(short p0, Object p1, RuntimeException p2) {
    }
}
