// Skeleton stand-in for BouncyCastle TLS's JCA name helpers under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package algorithms;

import java.security.spec.PSSParameterSpec;

public class AlgorithmNames {
    /** The digest name as it stands in a signature algorithm name ("SHA-256" gives "SHA256"). */
    public static String signatureDigestName(String digestName) {
        return digestName.replace("-", "");
    }

    public static PSSParameterSpec pssSpec(int cryptoHashAlgorithm, String digestName) {
        // Always null here, though BouncyCastle builds a PSS spec for the digest.
        return null;
    }
}
