// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.scopes;

/** KotlinClassLookupResult.Found. */
public class Found extends reflect.lookup.LookupResult {
    public final reflect.descriptors.ClassModel descriptor;

    public Found(reflect.descriptors.ClassModel descriptor) {
        this.descriptor = descriptor;
    }
}
