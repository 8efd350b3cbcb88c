// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package O5;

public final class AnnotationDescriptor {
    public final Annotation annotation;

    public AnnotationDescriptor(java.lang.annotation.Annotation annotation) {
        this.annotation = new Annotation(annotation);
    }

    /** The wrapped annotation. */
    public static final class Annotation {
        public final java.lang.annotation.Annotation value;

        Annotation(java.lang.annotation.Annotation value) {
            this.value = value;
        }
    }
}
