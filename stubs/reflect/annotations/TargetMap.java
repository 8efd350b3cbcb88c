// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.annotations;

/** JavaAnnotationTargetMapper's target names. */
public class TargetMap {
    public static final java.util.HashMap TARGETS = new java.util.HashMap();
}
