// Skeleton stand-in for the Facebook SDK's FacebookSdk under an obfuscated name, a library internal that the app's jobs
// never run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package y1;

public class p_2 {
    public static p_2 a;

    /** The Graph API version path prefix. */
    public static String d() {
        // Null here, where the SDK returns a version string.
        return null;
    }
}
