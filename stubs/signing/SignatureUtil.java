// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package signing;

public class SignatureUtil {
    public static Object propertySignatureFor(protomodel.PropertyProto p0, metadata.NameResolver p1, module.TypeTable p2, int p3) {
        return null;
    }
    public static Object propertySignature(protomodel.PropertyProto p0, metadata.NameResolver p1, module.TypeTable p2, boolean p3, boolean p4, boolean p5) {
        return null;
    }
}
