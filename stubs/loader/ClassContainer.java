// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package loader;

public class ClassContainer {
    public protomodel.ClassKind kind;
    public Object classId;
    public loader.ClassContainer outerClass;
    public Object source;
    public boolean isInner;
}
