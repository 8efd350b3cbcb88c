// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package compat;

public class Compat {
    public static Object colorStateList(android.content.Context p0, int p1) {
        return null;
    }
    public static Object forException(Exception p0) {
        return null;
    }
    public static Object await(Object p0) {
        return null;
    }
}
