// Stand-in for a library class that AnnotationElement, CryptoManager, JavaSourceElement calls under this renamed name: only the members the code calls.
package descriptors;

public interface SourceElement {
}
