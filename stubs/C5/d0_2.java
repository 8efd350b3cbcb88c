// Skeleton stand-in for kotlin-reflect's KProperty (one accessor) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package C5;

public class d0_2 {
    public d0_2(F_2 container, L5.J_2 descriptor) {
    }
}
