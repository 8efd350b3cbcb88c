// Skeleton stand-in for kotlin-reflect's KFunctionImpl under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package C5;

public class I_2 {
    public I_2(F_2 container, I5.t_2 descriptor) {
    }
}
