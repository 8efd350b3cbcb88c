// Skeleton stand-in for Tink's KeyTypeManager.KeyFactory under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package D3;

import com.google.crypto.tink.shaded.protobuf.a_2;

public class d {
    /** Parses a key format. */
    public a_2 g(com.google.crypto.tink.shaded.protobuf.h serializedKeyFormat) throws com.google.crypto.tink.shaded.protobuf.B_2 {
        // Null here; Tink's key factory parses the format or throws.
        return null;
    }

    /** Validates a key format. */
    public void h(a_2 keyFormat) throws java.security.GeneralSecurityException {
    }

    /** Creates a key. */
    public Object b(a_2 keyFormat) throws java.security.GeneralSecurityException {
        return null;
    }
}
