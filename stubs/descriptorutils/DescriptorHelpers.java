// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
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
}
