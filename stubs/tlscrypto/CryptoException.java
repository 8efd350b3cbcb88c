// Skeleton stand-in for BouncyCastle TLS's TlsCryptoException under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package tlscrypto;

public class CryptoException extends java.io.IOException {
    public CryptoException(String p0, java.security.cert.CertificateEncodingException p1) {
    }
    public CryptoException() {
    }
    public CryptoException(String p0, java.security.GeneralSecurityException p1) {
    }
}
