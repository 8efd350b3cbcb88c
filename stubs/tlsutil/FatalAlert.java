// Skeleton stand-in for a BouncyCastle JSSE/TLS internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package tlsutil;

public class FatalAlert extends java.io.IOException {
    public FatalAlert(short p0, Object p1, Object p2) {
    }
    public FatalAlert() {
    }
    public FatalAlert(short p0, String p1, Object p2) {
    }
}
