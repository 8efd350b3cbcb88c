// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package specialclasses;

public class SpecialAnnotations {
    public static final java.util.LinkedHashSet IDS = null;
    public Object contains(names.ClassIdentifier p0) {
        return null;
    }
}
