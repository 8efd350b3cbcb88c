// Skeleton stand-in for kotlin-reflect's ClassifierDescriptor under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package I5;

public interface g_2 {
    /** The original. */
    g_2 a();
}
