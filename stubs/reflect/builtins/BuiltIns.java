// Skeleton stand-in for a kotlin-reflect internal class (renamed) that EventSendCallback and MultiRoleAdapter call: only the
// called members, with trivial bodies, for library code that the app's jobs never run.
package reflect.builtins;

/** KotlinBuiltIns. */
public class BuiltIns {
    public static reflect.name.Name builtInName;
    /** A built-in class by its key (MultiRoleAdapter kind 5). */
    public descriptors.ClassDescriptorRef getTypeByKey(builtins.BuiltinTypeKey key) {
        return null;
    }
    public static Object primitiveTypeOf(reflect.descriptors.ClassifierDescriptor descriptor) {
        return null;
    }
}
