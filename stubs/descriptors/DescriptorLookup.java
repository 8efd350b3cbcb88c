// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package descriptors;

/** FindClassInModuleKt.findNonGenericClassAcrossDependencies: none are found here. */
public class DescriptorLookup {
    public static ClassDescriptor findClass(module.ModuleInfo module, reflect.name.ClassId classId, executors.MissingClasses notFoundClasses) {
        return null;
    }
}
