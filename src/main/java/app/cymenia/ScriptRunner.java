/*
 * Static helpers for linear interpolation, one data-class hash step, and string joining.
 */
package app.cymenia;

/**
 * Small shared arithmetic and text helpers that several classes call by this name.
 */
public final class ScriptRunner {
    private ScriptRunner() {
    }

    /**
     * (end - start) * fraction + base: with base equal to start, the point at fraction between
     * start and end.
     */
    public static float lerp(float end, float start, float fraction, float base) {
        // lerp(10, 0, 0.25f, 0) = (10 - 0) * 0.25 + 0 = 2.5; base need not equal start.
        return (end - start) * fraction + base;
    }

    /** One step of a data-class hash: (hash + value's hash) * multiplier; a null value adds 0. */
    public static int combineHash(int hash, int multiplier, Object value) {
        // combineHash(0, 31, "a") = (0 + 97) * 31 = 3007.
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** a + b + c as text. */
    public static String concat(Object a, Object b, Object c) {
        // String.valueOf turns a null a into "null", and string concatenation prints a null b or c
        // the same way.
        return String.valueOf(a) + b + c;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String finish(StringBuilder builder, String a, String b) {
        // finish and buildString both append a and then b to the given builder, changing it, and
        // return its whole text.
        return builder.append(a).append(b).toString();
    }

    public static String buildString(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
