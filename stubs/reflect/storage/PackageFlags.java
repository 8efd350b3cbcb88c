// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.storage;

/** A lazy value of the storage manager (NotNullLazyValue): compute() = invoke(). */
public class PackageFlags {
    public PackageFlags(LockingCacheManager storageManager, reflect.scopes.ScopeLambda computable) {
    }
    public PackageFlags() {
    }
    /**
     * Always null; the real lazy value runs its computation.
     */
    public Object compute() {
        return null;
    }
}
