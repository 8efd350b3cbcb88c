// Skeleton stand-in for BouncyCastle's ASN1TaggedObject under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package asn1;

public class TaggedObject extends Asn1Primitive {
    public int tagNo;
}
