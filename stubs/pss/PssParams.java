// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package pss;

public class PssParams {
    public static final byte[] SHA256_PARAMS = null;
    public static final byte[] SHA256_PARAMS_ALT = null;
    public static final byte[] SHA384_PARAMS = null;
    public static final byte[] SHA384_PARAMS_ALT = null;
    public static final byte[] SHA512_PARAMS = null;
    public static final byte[] SHA512_PARAMS_ALT = null;
}
