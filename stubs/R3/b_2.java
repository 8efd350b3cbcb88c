// Stand-in for Firebase's analytics-connector checks (obfuscated R3.b_2): b the origins not allowed, c whether an origin may set a user property.
package R3;

public class b_2 {
    public static final java.util.Set<String> b = java.util.Collections.emptySet();

    public static boolean c(String origin, String name) {
        return !b.contains(origin);
    }
}
