// Skeleton stand-in for a BouncyCastle TLS internal (renamed) as app.crypto.CryptoManager (its kind 3, the
// JCA TLS crypto back end) calls it. The app's jobs never run that back end: called members only,
// with the types the code expects.
package tls;

/** ProtocolVersion: major and minor version bytes (SSL 3.0 = 3.0, TLS 1.0 = 3.1). */
public class ProtocolVersion {
    public static final ProtocolVersion SSLv3 = new ProtocolVersion(3, 0);
    public static final ProtocolVersion TLS_1_0 = new ProtocolVersion(3, 1);
    public final int major;
    public final int minor;

    public ProtocolVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public ProtocolVersion equivalentTlsVersion() {
        return this;
    }

    public boolean isAtLeast(ProtocolVersion other) {
        return major > other.major || (major == other.major && minor >= other.minor);
    }

    public boolean isSsl() {
        return major == 3 && minor == 0;
    }
}
