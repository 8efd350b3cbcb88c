// Skeleton stand-in for BouncyCastle's AlgorithmIdentifier under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package x509;

public class AlgorithmId {
    public asn1.ObjectIdentifier oid;
    public asn1.Asn1Value parameters;
}
