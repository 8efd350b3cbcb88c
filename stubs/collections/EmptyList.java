// Stand-in for a library helper (renamed) that app.crypto.CryptoManager calls: the called members, doing
// the same work.
package collections;

/** kotlin's EmptyList. */
public class EmptyList {
    public static final java.util.List INSTANCE = java.util.Collections.emptyList();
}
