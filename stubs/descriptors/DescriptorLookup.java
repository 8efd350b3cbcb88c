// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package descriptors;

public class DescriptorLookup {
    public static Object findClass(module.ModuleInfo p0, names.ClassIdentifier p1, executors.MissingClasses p2) {
        return null;
    }
}
