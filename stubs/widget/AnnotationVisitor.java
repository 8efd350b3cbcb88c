// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package widget;

public class AnnotationVisitor {
    public AnnotationVisitor(Object p0, descriptors.ClassDescriptor p1, names.ClassIdentifier p2, java.util.List p3, descriptors.SourceElement p4) {
    }
    public AnnotationVisitor() {
    }
}
