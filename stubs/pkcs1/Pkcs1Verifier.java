// Skeleton stand-in for BouncyCastle TLS's RSA PKCS#1 verifier under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package pkcs1;

public class Pkcs1Verifier extends tlscrypto.Verifier {
    public Pkcs1Verifier(Object p0, java.security.PublicKey p1) {
    }
    public Pkcs1Verifier() {
    }
}
