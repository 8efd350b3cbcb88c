// Skeleton stand-in for BouncyCastle's ASN1OctetString under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package asn1;

public class OctetData extends Asn1Primitive {
    /** The universal type: reads an OCTET STRING out of a tagged object. */
    public static final OctetData TYPE = new OctetData();

    public Asn1Primitive fromTagged(TaggedObject tagged, boolean explicit) {
        return null;
    }
}
