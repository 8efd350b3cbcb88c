// Skeleton stand-in for kotlin-reflect's ClassDescriptor under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package I5;

public interface e extends g_2 {
    /** The type constructor. */
    y6.w_2.Constructor B();

    /** The default type. */
    y6.A_2 j();
}
