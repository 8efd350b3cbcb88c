// Skeleton stand-in for BouncyCastle's X.509 Certificate structure under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package x509;

public class CertificateStructure extends asn1.Asn1Value {
    /**
     * Always null, unlike BouncyCastle's Certificate.getInstance on non-null input.
     */
    public static CertificateStructure fromObject(Object obj) {
        return null;
    }
}
