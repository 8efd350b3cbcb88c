/*
 * Wraps a runtime annotation object so it can be passed wherever a SourceElement is expected; the
 * field is set once and never checked for null.
 */
package jvm.model;

import descriptors.SourceElement;

import java.lang.annotation.Annotation;

public final class AnnotationElement implements SourceElement {
    public final Annotation annotation;

    public AnnotationElement(Annotation annotation) {
        this.annotation = annotation;
    }
}
