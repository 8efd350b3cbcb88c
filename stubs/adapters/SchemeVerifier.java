// Skeleton stand-in for BouncyCastle TLS's TLS 1.3 verifier under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package adapters;

public class SchemeVerifier extends tlscrypto.Verifier {
    public Object delegate;
    public Object scheme;
}
