// Skeleton stand-in for kotlin-reflect's KotlinReflectionInternalError under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package C5;

public class r0_2 extends Error {
    public r0_2(String message, int unused) {
        super(message);
    }
}
