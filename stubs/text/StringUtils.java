// Stand-in for kotlin.text.StringsKt as the code calls it under this renamed name: hands on to kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

public class StringUtils {
    public static boolean contains(String text, String other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String replaceChar(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
