// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package collections;

public class CollectionUtils {
    public static Object plus(Object p0, Object p1) {
        return null;
    }
    public static Object single(collections.ReadOnlySet p0) {
        return null;
    }
}
