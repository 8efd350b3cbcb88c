// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package x500;

public class DistinguishedName {
    public static Object fromObject(asn1.Asn1Primitive p0) {
        return null;
    }
}
