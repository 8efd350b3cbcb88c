// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package strings;

public class MiscUtil {
    public static Object ordinal(int p0) {
        return null;
    }
    public static Object concat(String p0, String p1) {
        return null;
    }
}
