// Skeleton stand-in for BouncyCastle's OCSP ResponderID under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package ocsp;

public class ResponderId extends asn1.Asn1Value {
    /** By key hash. */
    public ResponderId(asn1.OctetData keyHash) {
    }

    /** By name. */
    public ResponderId(x500.DistinguishedName name) {
    }
}
