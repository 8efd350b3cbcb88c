// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package typechecking;

public class TypeCheckHelper {
    /**
     * Does nothing, where kotlin-reflect's generated null check throws.
     */
    public static void reportNull(int index) {
    }

    public static String debugInfo(Object value) {
        return String.valueOf(value);
    }
}
