// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package types;

public class Substitutor {
    public final Object substitution;

    public Substitutor(Object substitution) {
        this.substitution = substitution;
    }

    /**
     * Returns the type untouched, unlike kotlin-reflect, which substitutes it.
     */
    public TypeRef substitute(int variance, TypeRef type) {
        return type;
    }
}
