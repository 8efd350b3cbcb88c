// Skeleton stand-in for ZXing's Writer under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package u4;

public interface d {
    x4.b_2 w(String contents, int format, java.util.EnumMap hints);
}
