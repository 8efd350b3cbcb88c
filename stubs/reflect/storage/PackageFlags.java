// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.storage;

public class PackageFlags {
    public Object compute() {
        return null;
    }
    public PackageFlags(reflect.storage.LockingCacheManager p0, reflect.scopes.ScopeLambda p1) {
    }
    public PackageFlags() {
    }
}
