// Skeleton stand-in for BouncyCastle's ASN1Object (an ASN.1 value) under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package asn1;

public class Asn1Value {
    public Asn1Primitive toPrimitive() {
        return null;
    }

    /** The DER encoding. */
    public byte[] encoded() throws java.io.IOException {
        return null;
    }
}
