// Skeleton stand-in for kotlin-reflect's built-ins class lookup under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package F5;

public class h {
    /** Reports a null where none may be. */
    public static void a(int code) {
    }

    /** The built-in class of a name. */
    public I5.e j(String name) {
        return null;
    }
}
