// Stand-in for Google Play services' Preconditions (obfuscated H2.v_2): f = checkNotEmpty.
package H2;

public final class v_2 {
    public static String f(String value, Object message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }
}
