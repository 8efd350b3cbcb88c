// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package misc;

public class ChildTypeParameterResolver extends resolvercomponents.TypeParameterResolver {
    public ChildTypeParameterResolver(resolution.ResolverContext context, descriptors.ContainerDecl container, typeparams.TypeParameterOwner owner, int index) {
    }
}
