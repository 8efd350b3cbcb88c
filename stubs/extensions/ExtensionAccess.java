// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package extensions;

public class ExtensionAccess {
    public static Object getOrNull(protolite.ExtendableMessage p0, protolite.ProtoExtension p1) {
        return null;
    }
}
