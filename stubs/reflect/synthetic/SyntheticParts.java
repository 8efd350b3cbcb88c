// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.synthetic;

/** SyntheticJavaPartsProvider. */
public class SyntheticParts {
    public void generateNestedClass(reflect.resolve.LazyContext context, reflect.descriptors.ClassModel thisDescriptor, reflect.name.Name name, java.util.Collection result) {
    }
}
