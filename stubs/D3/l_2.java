// Skeleton stand-in for Tink's Registry under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package D3;

public class l_2 {
    /** Primitive class to its PrimitiveWrapper (D3.j_2). */
    public static final java.util.Map e = new java.util.concurrent.ConcurrentHashMap();

    public static Object c(String typeUrl, com.google.crypto.tink.shaded.protobuf.h value, Class primitiveClass) throws java.security.GeneralSecurityException {
        // Always null here; Tink's Registry returns a primitive or throws.
        return null;
    }
}
