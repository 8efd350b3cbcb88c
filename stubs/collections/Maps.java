// Stand-in for a library helper (renamed) that app.crypto.CryptoManager calls: the called members, doing
// the same work.
package collections;

/** kotlin's MapsKt.toMutableMap: a mutable copy. */
public class Maps {
    public static java.util.Map toMutableMap(java.util.Map map) {
        return new java.util.LinkedHashMap(map);
    }
}
