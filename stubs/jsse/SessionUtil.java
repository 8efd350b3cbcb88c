// Skeleton stand-in for BouncyCastle JSSE's SSLSession import helper under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package jsse;

public class SessionUtil {
    /**
     * Null; BouncyCastle JSSE wraps the session.
     */
    public static ssl.HandshakeSession fromSSLSession(javax.net.ssl.SSLSession session) {
        return null;
    }
}
