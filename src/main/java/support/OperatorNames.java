/*
 * Maps operator codes to names. key returns null for any other code, and label turns that null
 * into the text "null".
 */
package support;

/** The operators that join a campaign's precondition events: 1 "and", 2 "or". */
public final class OperatorNames {
    private OperatorNames() {
    }

    public static String key(int operator) {
        return operator == 1 ? "and" : operator == 2 ? "or" : null;
    }

    public static String label(int operator) {
        return String.valueOf(key(operator));
    }
}
