// Stand-in for a library helper (renamed) that app.crypto.CryptoManager calls: kotlin's string
// concatenation of three parts.
package format;

public class Joiner {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
