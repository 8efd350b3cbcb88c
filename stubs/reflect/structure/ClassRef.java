// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.structure;

/** ReflectJavaClass. */
public class ClassRef {
    public final Class klass;

    public ClassRef(Class klass) {
        this.klass = klass;
    }

    /**
     * Always null; kotlin-reflect derives it from the class.
     */
    public reflect.name.PackageFqName getFqName() {
        return null;
    }
}
