// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.descriptors.impl;

public class DescriptorResolver {
    public static Object createLazyClass(Object p0, reflect.deserialized.DeserializedClass p1, reflect.name.Name p2, reflect.storage.PackageFlags p3, reflect.deserialized.LazyAnnotations p4, reflect.descriptors.SourceElements p5) {
        return null;
    }
}
