// Skeleton stand-in for BouncyCastle JSSE's ProvSSLParameters under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package ssl;

public class TlsParameters {
    public constraints.ConstraintSource algorithmConstraints;
}
