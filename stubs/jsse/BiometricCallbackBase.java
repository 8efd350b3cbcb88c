// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package jsse;

public class BiometricCallbackBase {
    public static Object invoke(javax.net.ssl.SSLSocket p0, java.lang.reflect.Method p1) {
        return null;
    }
}
