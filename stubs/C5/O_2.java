// Skeleton stand-in for kotlin-reflect's KMutableProperty (two accessors) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package C5;

public class O_2 {
    public O_2(F_2 container, L5.J_2 descriptor) {
    }
}
