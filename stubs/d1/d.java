// Skeleton stand-in for ZXing's BarcodeFormat names under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package d1;

public class d {
    public static String r(int format) {
        return Integer.toString(format);
    }
}
