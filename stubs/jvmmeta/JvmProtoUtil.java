// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package jvmmeta;

public class JvmProtoUtil {
    public static protolite.ExtensionRegistry extensionRegistry;
    public static Object isMovedFromCompanion(protomodel.PropertyProto p0) {
        return null;
    }
    public static Object constructorSignature(protomodel.ConstructorProto p0, metadata.NameResolver p1, module.TypeTable p2) {
        return null;
    }
}
