// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package specialnames;

public class SpecialProperties {
    public static final java.util.Collection<Object> shortNames = java.util.Collections.emptySet();
    public static final java.util.Map<Object, Object> namesByFqName = java.util.Collections.emptyMap();
}
