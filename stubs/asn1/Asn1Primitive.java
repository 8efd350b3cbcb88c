// Skeleton stand-in for BouncyCastle's ASN1Primitive under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package asn1;

public class Asn1Primitive extends Asn1Value {
    @Override
    public Asn1Primitive toPrimitive() {
        return this;
    }
}
