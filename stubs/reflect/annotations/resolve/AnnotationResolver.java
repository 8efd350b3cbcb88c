// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.annotations.resolve;

public class AnnotationResolver {
    public static Object resolveAnnotations(reflect.resolve.LazyContext p0, reflect.structure.ClassSource p1) {
        return null;
    }
}
