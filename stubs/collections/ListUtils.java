// Stand-in for a library class that ProxyHandler calls under this renamed name: only the members the code calls.
package collections;

public class ListUtils {
    public static Object getOrNull(int p0, Object[] p1) {
        return null;
    }
}
