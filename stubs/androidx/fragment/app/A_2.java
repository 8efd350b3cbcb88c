// Stand-in for an obfuscated name under which R8 merged kotlin-reflect's
// ReflectClassStructure.processAnnotation (C), called by app.crypto.CryptoManager's annotation
// loader, which the app's jobs never run: a skeleton.
package androidx.fragment.app;

public class A_2 {

    /** processAnnotation: a skeleton that visits no arguments. */
    public static void C(widget.AnnotationVisitor visitor, java.lang.annotation.Annotation annotation, Class annotationClass) {
    }
}
