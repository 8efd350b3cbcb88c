// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package names;

public class ClassIdentifier {
    public Object outerClassId() {
        return null;
    }
    public Object shortName() {
        return null;
    }
    public static Object topLevel(names.QualifiedName p0) {
        return null;
    }
}
