// Skeleton stand-in for kotlin-reflect's mutable/read-only class maps under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package F5;

public class g_2 {
    public g_2(java.util.Map byConstant, java.util.Map mutableToReadOnly, java.util.Map readOnlyToMutable) {
    }
}
