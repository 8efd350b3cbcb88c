// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package jsse;

public class ParametersUtil {
    public static Object fromSSLParameters(javax.net.ssl.SSLParameters p0) {
        return null;
    }
    public static Object fromEngineParameters(Object p0) {
        return null;
    }
}
