// Skeleton stand-in for BouncyCastle TLS's RSA verifier under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package rsa;

public class RsaVerifier extends tlscrypto.Verifier {
    /**
     * Ignores its arguments, whereas the library's verifier keeps the key it is given.
     */
    public RsaVerifier(Object p0, java.security.PublicKey p1, int p2) {
    }
    public RsaVerifier() {
    }
}
