// Skeleton stand-in for BouncyCastle TLS's raw DSA/ECDSA verifier under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package verifiers;

public class RawVerifier extends tlscrypto.Verifier {
    public RawVerifier(Object p0, java.security.interfaces.DSAPublicKey p1, short p2, String p3, int p4) {
    }
    public RawVerifier() {
    }
    public RawVerifier(Object p0, java.security.interfaces.ECPublicKey p1, short p2, String p3, int p4) {
    }
}
