// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package descriptors;

public abstract class ClassDecl implements ContainerDecl {
    public abstract types.TypeRef defaultType();
}
