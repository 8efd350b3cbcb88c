// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package specialnames;

public class SpecialFunctions {
    public static final java.util.Collection<Object> names = java.util.Collections.emptySet();
    public static final java.util.Map<Object, Object> namesBySignature = java.util.Collections.emptyMap();
}
