// Skeleton stand-in for ZXing's EAN-13 writer under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package B4;

public class f_2 implements u4.d {
    public f_2(int unused) {
    }

    public f_2() {
    }

    @Override
    public x4.b_2 w(String contents, int format, java.util.EnumMap hints) {
        return null;
    }
}
