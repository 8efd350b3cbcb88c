// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package tlsutil;

public class TlsHelpers {
    public static Object isVersion13(tlsutil.TlsVersion p0) {
        return null;
    }
    public static Object copyBytes(byte[] p0) {
        return null;
    }
    public static final TlsHelpers EMPTY_STRINGS = new TlsHelpers();
    public static Object isVersion12(tlsutil.TlsVersion p0) {
        return null;
    }
}
