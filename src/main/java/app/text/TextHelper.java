/*
 * Static helpers: operatorName maps a 1-based operator code to its JSON name, and concat joins
 * strings.
 */
package app.text;

/** Text helpers of the SDK's JSON models and page scripts. */
public final class TextHelper {
    /**
     * JSON "op" names of the campaign condition operators, by code (EnumValues value, 1-based):
     * string equals, number ==, !=, string contains, >, >=, <, <=, and one the matcher does not
     * support.
     */
    private static final String[] OPERATOR_NAMES = {"equals", "eq", "neq", "contains", "gt", "gte", "lt", "lte", "in"};

    private TextHelper() {
    }

    public static String operatorName(int operator) {
        // Codes run from 1 to 9; 1 gives "equals" and 9 gives "in", while 0 or anything above 9
        // throws ArrayIndexOutOfBoundsException.
        return OPERATOR_NAMES[operator - 1];
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // StringBuilder.append writes a null part as the text null.
            builder.append(part);
        }
        return builder.toString();
    }
}
