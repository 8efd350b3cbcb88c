// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package rsa;

public class RsaVerifier extends tlscrypto.Verifier {
    public RsaVerifier(Object p0, java.security.PublicKey p1, int p2) {
    }
    public RsaVerifier() {
    }
}
