// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package tls;

import java.security.cert.Certificate;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

/** A TLS session and whether its certificates go through CertificateAdapter. */
public class SessionWrapper {
    public final SSLSession session;

    public SessionWrapper(SSLSession session) {
        this.session = session;
    }

    public boolean usesCertificateAdapter() {
        return true;
    }

    public Certificate[] getPeerCertificates() throws SSLPeerUnverifiedException {
        return session.getPeerCertificates();
    }
}
