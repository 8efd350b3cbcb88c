// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package collections;

public class Maps {
    public static Object toMutableMap(java.util.Map p0) {
        return null;
    }
}
