// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package names;

public class QualifiedName {
    public static final QualifiedName ROOT = new QualifiedName();
    public QualifiedName(String p0) {
    }
    public QualifiedName() {
    }
}
