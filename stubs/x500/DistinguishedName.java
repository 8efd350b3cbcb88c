// Skeleton stand-in for BouncyCastle's X500Name under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package x500;

public class DistinguishedName extends asn1.Asn1Value {
    /**
     * Always null, unlike X500Name.getInstance on a non-null object.
     */
    public static DistinguishedName fromObject(Object obj) {
        return null;
    }
}
