// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.lazy;

/** JavaSourceElementFactory: source(javaElement). */
public class SourceFactory {
    /**
     * Always NO_SOURCE, ignoring the element, unlike kotlin-reflect.
     */
    public reflect.descriptors.SourceElements evaluate(reflect.structure.ClassSource javaElement) {
        return reflect.descriptors.SourceElements.NO_SOURCE;
    }
}
