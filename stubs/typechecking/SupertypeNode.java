// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package typechecking;

public class SupertypeNode {
    public final types.TypeRef type;
    public final SupertypeNode parent;

    public SupertypeNode(types.TypeRef type, SupertypeNode parent) {
        this.type = type;
        this.parent = parent;
    }
}
