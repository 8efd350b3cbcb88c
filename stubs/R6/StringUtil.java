// Stand-in for OkHttp's Util string helpers (renamed) as app.util5.HttpParamUtils calls them.
package R6;

import java.util.Locale;

public final class StringUtil {
    private StringUtil() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** Authorization, Cookie, Proxy-Authorization and Set-Cookie values stay out of messages. */
    public static boolean isSensitiveHeader(String name) {
        return name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization") || name.equalsIgnoreCase("Set-Cookie");
    }
}
