// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package tlsutil;

public class FatalAlert extends java.io.IOException {
    public FatalAlert(short p0, Object p1, Object p2) {
    }
    public FatalAlert() {
    }
    public FatalAlert(short p0, String p1, Object p2) {
    }
}
