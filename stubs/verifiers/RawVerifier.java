// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package verifiers;

public class RawVerifier extends tlscrypto.Verifier {
    public RawVerifier(Object p0, java.security.interfaces.DSAPublicKey p1, short p2, String p3, int p4) {
    }
    public RawVerifier() {
    }
    public RawVerifier(Object p0, java.security.interfaces.ECPublicKey p1, short p2, String p3, int p4) {
    }
}
