// Skeleton stand-in for R8's int-enum values helper under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package s;

public class f_2 {
    /** The codes 1..count. */
    public static int[] g(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
