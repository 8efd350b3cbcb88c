/*
 * Maps enum constants to 1-based ints and back to 0-based codes: values(3) gives {1, 2, 3}, and
 * code(3) gives 2.
 */
package app.enums;

/**
 * The constants of an enum compiled to ints: constant n (1-based) of an enum of size count; its
 * code is its ordinal, as the server and stored campaigns write it.
 */
public final class EnumValues {
    private EnumValues() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int code(int value) {
        return value - 1;
    }
}
