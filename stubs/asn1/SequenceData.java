// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package asn1;

public class SequenceData {
    public static final SequenceData TYPE = new SequenceData();
    public Object fromTagged(asn1.TaggedObject p0, boolean p1) {
        return null;
    }
}
