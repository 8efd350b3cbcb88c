// Skeleton stand-in for Tink's keyset Util under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package D3;

public class m_2 {
    public static int a;

    /** The KeysetInfo of a keyset. */
    public static Object a(K3.W_2 keyset) {
        // Null here, where Tink returns the KeysetInfo.
        return null;
    }
}
