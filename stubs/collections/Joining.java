// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package collections;

public class Joining {
    public static Object joinToString(java.util.ArrayList p0, String p1, Object p2, Object p3, signatures.NameEscaper p4, int p5) {
        return null;
    }
}
