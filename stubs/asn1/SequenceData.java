// Skeleton stand-in for BouncyCastle's ASN1Sequence under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package asn1;

public class SequenceData extends Asn1Primitive {
    /** The universal type: reads a SEQUENCE out of a tagged object. */
    public static final SequenceData TYPE = new SequenceData();

    public Asn1Primitive fromTagged(TaggedObject tagged, boolean explicit) {
        return null;
    }
}
