// Stand-in for a library helper (renamed) that app.crypto.CryptoManager calls: the called members, doing
// the same work.
package strings;

public class MiscUtil {
    /** The ordinal of an int-coded (R8) enum value: its code less one. */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
