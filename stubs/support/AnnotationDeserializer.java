// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package support;

/** AnnotationDeserializer: builds an annotation descriptor from its proto. */
public class AnnotationDeserializer {
    public final module.ModuleInfo module;
    public final executors.MissingClasses notFoundClasses;

    public AnnotationDeserializer(module.ModuleInfo module, executors.MissingClasses notFoundClasses) {
        this.module = module;
        this.notFoundClasses = notFoundClasses;
    }

    /** No descriptors are built here (the loader never runs). */
    public Object deserialize(protomodel.AnnotationProto proto, metadata.NameResolver nameResolver) {
        return null;
    }
}
