// Skeleton stand-in for Tink's PrimitiveSet under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package f8;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class M_2 {
    /** The primitive class. */
    public final Class q;
    /** Prefix (D3.i_2) to the entries (List of D3.h) with that prefix. */
    public final ConcurrentHashMap o = new ConcurrentHashMap();
    /** The primary entry. */
    public D3.h p;

    public M_2(Class primitiveClass) {
        this.q = primitiveClass;
    }

    public List A(byte[] prefix) {
        List entries = (List) o.get(new D3.i_2(prefix));
        return entries != null ? entries : Collections.emptyList();
    }
}
