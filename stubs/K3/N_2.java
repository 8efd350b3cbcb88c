// Skeleton stand-in for Tink's KeyData proto (and its builder's setters) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package K3;

import com.google.crypto.tink.shaded.protobuf.h;
import com.google.crypto.tink.shaded.protobuf.t_2;

public class N_2 {
    /** A new builder. */
    public static t_2 t() {
        // Null here, where Tink's KeyData.newBuilder returns a builder.
        return null;
    }

    public static void m(N_2 keyData, String typeUrl) {
    }

    public static void n(N_2 keyData, h value) {
    }

    public static void o(N_2 keyData, M_2 keyMaterialType) {
    }

    public M_2 q() {
        return M_2.UNKNOWN_KEYMATERIAL;
    }

    /** The type URL. */
    public String r() {
        return null;
    }

    public h s() {
        return null;
    }
}
