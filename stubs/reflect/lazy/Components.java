// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.lazy;

public class Components {
    public Object classFinder;
    public Object resolverCache;
    public Object syntheticParts;
    public reflect.storage.CacheManager storageManager;
    public Object classSettings;
    public Object kotlinClassFinder;
    public reflect.deserialization.DeserializedResolver resolver;
    public Object javaSettings;
    public Object qualifierResolver;
}
