// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package scopes;

public class IntersectionScope implements TypeScope {
    public final TypeScope scope;

    public IntersectionScope(TypeScope scope) {
        this.scope = scope;
    }
}
