// Skeleton stand-in for BouncyCastle TLS's PSS parameter encodings (values unknown, null) under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package pss;

public class PssParams {
    /**
     * Null here, unlike BouncyCastle, where each holds encoded PSS parameters.
     */
    public static final byte[] SHA256_PARAMS = null;
    public static final byte[] SHA256_PARAMS_ALT = null;
    public static final byte[] SHA384_PARAMS = null;
    public static final byte[] SHA384_PARAMS_ALT = null;
    public static final byte[] SHA512_PARAMS = null;
    public static final byte[] SHA512_PARAMS_ALT = null;
}
