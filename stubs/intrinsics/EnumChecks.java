// Stand-in for a library helper (renamed) that app.crypto.CryptoManager calls: the called members, doing
// the same work.
package intrinsics;

/** kotlin's parameter null check for an int-coded (R8) enum, where 0 stands for null. */
public class EnumChecks {
    /**
     * No comment needed.
     */
    public static void check(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
