// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package text;

public class Concat {
    public static void withNumber(int p0, String p1) {
        
    }
    public static Object join(StringBuilder p0, Object p1, String p2) {
        return null;
    }
}
