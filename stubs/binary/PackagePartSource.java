// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package binary;

/** JvmPackagePartSource: the source of a package part (file facade) read from a binary class. */
public class PackagePartSource implements descriptors.SourceElement {
    public jvmtypes.JvmClassName className;
    public jvmtypes.JvmClassName facadeClassName;
    public jvm.model.ClassKey knownClass;

    public reflect.name.ClassId classId() {
        String internalName = className.internalName();
        int slash = internalName.lastIndexOf('/');
        reflect.name.PackageFqName packageName = new reflect.name.PackageFqName(slash < 0 ? "" : internalName.substring(0, slash).replace('/', '.'));
        return new reflect.name.ClassId(packageName, reflect.name.Name.identifier(internalName.substring(slash + 1)));
    }
}
