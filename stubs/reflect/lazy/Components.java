// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.lazy;

/** JavaResolverComponents. classFinder (a MultiRoleAdapter) and kotlinClassFinder (a SessionStore) are app classes a stand-in cannot name. */
public class Components {
    public Object classFinder;
    public Object resolverCache;
    public reflect.synthetic.SyntheticParts syntheticParts;
    public reflect.storage.CacheManager storageManager;
    public SourceFactory classSettings;
    public Object kotlinClassFinder;
    public reflect.deserialization.DeserializedResolver resolver;
    public Object javaSettings;
    public Object qualifierResolver;
}
