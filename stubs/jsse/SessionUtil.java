// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package jsse;

public class SessionUtil {
    public static Object fromSSLSession(javax.net.ssl.SSLSession p0) {
        return null;
    }
}
