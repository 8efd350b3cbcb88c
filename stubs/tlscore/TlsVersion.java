// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package tlscore;

public class TlsVersion {
    public static final TlsVersion BASELINE = new TlsVersion();
    public Object equivalentVersion() {
        return null;
    }
    public Object isSameVersion(Object p0) {
        return null;
    }
}
