// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package jvmmeta;

/** JvmProtoBufUtil: reading JVM signatures out of the metadata protos (none are read here). */
public class JvmProtoUtil {
    public static final protolite.ExtensionRegistry extensionRegistry = new protolite.ExtensionRegistry();

    public static boolean isMovedFromCompanion(protomodel.PropertyProto proto) {
        return false;
    }

    /**
     * These always give null; kotlin-reflect builds each signature from the metadata.
     */
    public static JvmSignature constructorSignature(protomodel.ConstructorProto proto, metadata.NameResolver nameResolver, module.TypeTable typeTable) {
        return null;
    }

    public static JvmSignature functionSignature(protomodel.FunctionProto proto, metadata.NameResolver nameResolver, module.TypeTable typeTable) {
        return null;
    }
}
