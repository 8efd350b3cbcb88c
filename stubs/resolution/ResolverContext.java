// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package resolution;

public class ResolverContext {
    public final Object components;
    public final Object typeParameterResolver;
    public final Object defaultQualifiers;

    public ResolverContext(Object components, Object typeParameterResolver, Object defaultQualifiers) {
        this.components = components;
        this.typeParameterResolver = typeParameterResolver;
        this.defaultQualifiers = defaultQualifiers;
    }
}
