// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package scopes;

public class ChainedScope implements TypeScope {
    public final String name;
    public final TypeScope[] scopes;

    public ChainedScope(String name, TypeScope[] scopes) {
        this.name = name;
        this.scopes = scopes;
    }
}
