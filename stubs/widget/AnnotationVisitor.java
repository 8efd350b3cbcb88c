// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package widget;

/** The loader's annotation argument visitor for one annotation class. */
public class AnnotationVisitor {
    public final Object loader;
    public final descriptors.ClassDescriptor descriptor;
    public final reflect.name.ClassId classId;
    public final java.util.List result;
    public final descriptors.SourceElement source;

    public AnnotationVisitor(Object loader, descriptors.ClassDescriptor descriptor, reflect.name.ClassId classId, java.util.List result, descriptors.SourceElement source) {
        this.loader = loader;
        this.descriptor = descriptor;
        this.classId = classId;
        this.result = result;
        this.source = source;
    }
}
