// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package format;

public class Joiner {
    public static void concat(String p0, String p1, String p2) {
        
    }
}
