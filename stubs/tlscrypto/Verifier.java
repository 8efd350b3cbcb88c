// Skeleton stand-in for BouncyCastle TLS's verifier under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package tlscrypto;

public class Verifier {
}
