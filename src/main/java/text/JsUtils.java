/*
 * Puts the script inside an immediately invoked function with try and catch, so its variable
 * declarations stay local to that function.
 */
package text;

/** Scripts run in a page: wrapped so that an error inside is logged to the console, not thrown. */
public final class JsUtils {
    private JsUtils() {
    }

    public static String wrapJs(String script) {
        return "(function() { try {" + script + "} catch (e) { console.error(e); } })();";
    }
}
