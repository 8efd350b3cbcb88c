// Skeleton stand-in for a Picasso internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package imagecache;

public class MemoryCache {
    public MemoryCache(int p0) {
    }
    public MemoryCache() {
    }
}
