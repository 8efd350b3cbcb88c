// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package textutil;

public class StringUtils {
    public static Object replaceChar(String p0, char p1, char p2) {
        return null;
    }
    public static Object endsWith(Object p0, String p1, boolean p2) {
        return null;
    }
}
