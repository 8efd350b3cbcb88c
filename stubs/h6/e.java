// Skeleton stand-in for kotlin-reflect's Name under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package h6;

public class e {
    /** The name as a string. */
    public String b() {
        return null;
    }
}
