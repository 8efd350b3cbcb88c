// Skeleton stand-in for BouncyCastle's SubjectPublicKeyInfo under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package x509;

public class PublicKeyInfo {
    public AlgorithmId algorithm;

    /**
     * Always null, where SubjectPublicKeyInfo.getInstance parses the bytes.
     */
    public static PublicKeyInfo fromEncoding(byte[] encoded) {
        return null;
    }
}
