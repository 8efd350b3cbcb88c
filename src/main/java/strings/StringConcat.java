/*
 * Appends the parts in order through one StringBuilder. A null part appends the text "null", and
 * calling with no parts gives an empty string.
 */
package strings;

/**
 * Joins the pieces of a script (the compiler's string concatenation, as an outlined call).
 */
public final class StringConcat {
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
