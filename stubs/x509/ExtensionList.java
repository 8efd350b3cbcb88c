// Skeleton stand-in for BouncyCastle's X.509 Extensions under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package x509;

public class ExtensionList extends asn1.Asn1Value {
    /**
     * Always null, unlike Extensions.getInstance on non-null input.
     */
    public static ExtensionList fromObject(Object obj) {
        return null;
    }
}
