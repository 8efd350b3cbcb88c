// Skeleton stand-in for kotlin-reflect's KotlinType under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package y6;

public class w_2 {
    /** The type constructor. */
    public Constructor z0() {
        // Null here, where kotlin-reflect's KotlinType always has a constructor.
        return null;
    }

    /** A TypeConstructor. */
    public interface Constructor {
        /** The supertypes (w_2). */
        java.util.Collection e();

        /** The declaration descriptor. */
        I5.g_2 d();
    }
}
