// Stand-in for a library helper (renamed) that app.crypto.CryptoManager calls: the called members, doing
// the same work.
package text;

public class Concat {
    /** prefix followed by the number, as kotlin builds such messages. */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }

    public static String join(StringBuilder builder, Object first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
