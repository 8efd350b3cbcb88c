// Skeleton stand-in for Tink's CryptoFormat under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package D3;

public class b_2 {
    /** RAW_PREFIX: no prefix. */
    public static byte[] a = new byte[0];
}
