// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package collections;

public class Iterables {
    public static Object sizeOrDefault(Iterable p0, int p1) {
        return null;
    }
}
