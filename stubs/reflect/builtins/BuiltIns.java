// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.builtins;

public class BuiltIns {
    public static reflect.name.Name builtInName;
    public static Object primitiveTypeOf(reflect.descriptors.ClassifierDescriptor p0) {
        return null;
    }
}
