// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package collections;

public class EmptyList {
    public static final java.util.List INSTANCE = null;
}
