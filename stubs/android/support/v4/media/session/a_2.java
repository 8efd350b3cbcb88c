// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package android.support.v4.media.session;

public class a_2 {
    public static Object s(Object p0, tlscrypto.DhGroup p1) {
        return null;
    }
    public static Object r(java.lang.annotation.Annotation p0) {
        return null;
    }
    public static Object t(Object p0) {
        return null;
    }
}
