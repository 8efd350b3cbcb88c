// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package collections;

public class CollectionSizes {
    public static Object sizeOrDefault(java.util.ArrayList p0, int p1) {
        return null;
    }
}
