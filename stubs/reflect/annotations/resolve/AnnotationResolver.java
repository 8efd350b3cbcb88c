// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.annotations.resolve;

/** LazyJavaAnnotationsKt.resolveAnnotations. */
public class AnnotationResolver {
    /**
     * Always null; kotlin-reflect returns lazily resolved Java annotations.
     */
    public static reflect.deserialized.LazyAnnotations resolveAnnotations(reflect.resolve.LazyContext context, reflect.structure.ClassSource annotationsOwner) {
        return null;
    }
}
