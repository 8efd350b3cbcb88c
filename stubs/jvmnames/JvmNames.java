// Skeleton stand-in for a kotlin-reflect internal (renamed) as app.crypto.CryptoManager (its kind 4, the
// binary-class annotation and constant loader) calls it. The app's jobs never run that loader:
// called members only, with the types the code expects.
package jvmnames;

/** JvmAnnotationNames: the id of the repeatable-annotation container marker. */
public class JvmNames {
    public static final reflect.name.ClassId CONTAINER = reflect.name.ClassId.topLevel(new reflect.name.PackageFqName("kotlin.jvm.internal.RepeatableContainer"));
}
