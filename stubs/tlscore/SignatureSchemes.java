// Skeleton stand-in for BouncyCastle TLS's SignatureScheme under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package tlscore;

public class SignatureSchemes {
    /** The scheme code of a (hash, signature) algorithm pair: hash in the high byte. */
    public static int from(short hashAlgorithm, short signatureAlgorithm) {
        return ((hashAlgorithm & 0xFF) << 8) | (signatureAlgorithm & 0xFF);
    }

    public static int cryptoHashAlgorithm(int signatureScheme) {
        return -1;
    }
}
