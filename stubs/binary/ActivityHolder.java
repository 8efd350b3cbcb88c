// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package binary;

/** KotlinJvmBinarySourceElement: the source of a class read from a binary class. */
public class ActivityHolder implements descriptors.SourceElement {
    public jvm.model.ClassKey binaryClass;
}
