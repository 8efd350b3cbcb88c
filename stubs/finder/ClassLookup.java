// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package finder;

public class ClassLookup {
    public static Object findKotlinClass(Object p0, names.ClassIdentifier p1, jvmmeta.MetadataVersion p2) {
        return null;
    }
    public static Object cloneBytes(byte[] p0) {
        return null;
    }
}
