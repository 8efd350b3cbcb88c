// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package tlscrypto;

public class CryptoException extends java.io.IOException {
    public CryptoException(String p0, java.security.cert.CertificateEncodingException p1) {
    }
    public CryptoException() {
    }
    public CryptoException(String p0, java.security.GeneralSecurityException p1) {
    }
}
