// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback calls: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.descriptors.impl;

/** EnumEntrySyntheticClassDescriptor.create. */
public class DescriptorResolver {
    /**
     * Always null; kotlin-reflect's create builds the enum entry's class descriptor.
     */
    public static reflect.descriptors.ClassModel createLazyClass(reflect.storage.CacheManager storageManager, reflect.descriptors.ClassModel enumClass, reflect.name.Name name, reflect.storage.PackageFlags enumMemberNames, reflect.deserialized.LazyAnnotations annotations, reflect.descriptors.SourceElements source) {
        return null;
    }
}
