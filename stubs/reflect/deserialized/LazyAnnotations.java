// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.deserialized;

/** Annotations computed lazily by the storage manager. */
public class LazyAnnotations {
    /**
     * Both arguments are ignored; kotlin-reflect keeps them for computing.
     */
    public LazyAnnotations(reflect.storage.CacheManager storageManager, reflect.functions.FunctionWrapper compute) {
    }
    public LazyAnnotations() {
    }
}
