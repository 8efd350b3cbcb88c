// Skeleton stand-in for BouncyCastle TLS's ProtocolVersion under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package tlscore;

public class TlsVersion {
    public static final TlsVersion BASELINE = new TlsVersion();

    public TlsVersion equivalentVersion() {
        return this;
    }

    public boolean isSameVersion(TlsVersion other) {
        return this == other;
    }
}
