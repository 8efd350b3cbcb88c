// Skeleton stand-in for BouncyCastle JSSE's SSLParameters import helpers under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package jsse;

public class ParametersUtil {
    /**
     * Null here; BouncyCastle JSSE converts the parameters.
     */
    public static ssl.TlsParameters fromSSLParameters(javax.net.ssl.SSLParameters parameters) {
        return null;
    }

    public static ssl.TlsParameters fromEngineParameters(Object parameters) {
        return null;
    }
}
