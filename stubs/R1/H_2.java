// Skeleton stand-in for the Facebook SDK's Utility / ServerProtocol under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package R1;

public class H_2 {
    /** The dialog URI on a host and path, with the parameters as its query. */
    public static android.net.Uri a(String authority, String path, android.os.Bundle parameters) {
        return null;
    }

    /** The dialog authority. */
    public static String p() {
        return null;
    }
}
