// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package K3;

public class W_2 {
    public Object p() {
        return null;
    }
    public Object r() {
        return null;
    }
    public Object q() {
        return null;
    }
    public static Object t(byte[] p0, Object p1) {
        return null;
    }
}
