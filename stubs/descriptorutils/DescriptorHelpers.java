// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase and EventSendCallback call; only the
// called members, for code of the library that this app never runs.
package descriptorutils;

public class DescriptorHelpers {
    public static descriptors.CallableDecl propertyIfAccessor(descriptors.CallableDecl callable) {
        return callable;
    }

    public static descriptors.CallableDecl firstOverridden(descriptors.CallableDecl callable, Object predicate) {
        return null;
    }

    public static Object fqName(descriptors.CallableDecl callable) {
        return null;
    }

    /** getClassId (EventSendCallback): the ClassId of a classifier, or null when it has none. */
    public static reflect.name.ClassId getClassId(reflect.descriptors.ClassifierDescriptor classifier) {
        return null;
    }
}
