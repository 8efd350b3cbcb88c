// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package pkcs1;

public class Pkcs1Verifier extends tlscrypto.Verifier {
    public Pkcs1Verifier(Object p0, java.security.PublicKey p1) {
    }
    public Pkcs1Verifier() {
    }
}
