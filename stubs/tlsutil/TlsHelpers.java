// Skeleton stand-in for a BouncyCastle JSSE/TLS internal class (renamed) that MultiRoleAdapter's client-credential
// selection calls: only the called members, with trivial bodies, for library code the app's jobs never run.
package tlsutil;

/** TlsUtils. */
public class TlsHelpers {
    /**
     * Always false, whatever the version, where BouncyCastle's TlsUtils reports a match.
     */
    public static boolean isVersion13(TlsVersion version) {
        return false;
    }
    public static byte[] copyBytes(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
    public static final String[] EMPTY_STRINGS = new String[0];
    public static boolean isVersion12(TlsVersion version) {
        return false;
    }
}
