// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package unsigned;

public class UnsignedTypes {
    public static Object isUnsigned(types.ExpectedType p0) {
        return null;
    }
}
