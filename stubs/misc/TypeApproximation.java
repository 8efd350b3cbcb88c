// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package misc;

public class TypeApproximation {
    public Object bound;

    public static TypeApproximation approximate(types.TypeRef type) {
        TypeApproximation approximation = new TypeApproximation();
        approximation.bound = type;
        return approximation;
    }
}
