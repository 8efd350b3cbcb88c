// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package specialnames;

public class SpecialPredicates {
    public static final Object byName = new Object();
    public static final Object bySignature = new Object();
    public static final Object byGenericName = new Object();
    public static final Object byFqName = new Object();
}
