/*
 * Adapts a reflection-based Java element to SourceElement; the constructor rejects null, so
 * javaElement is always set, and toString shows the class name followed by the element.
 */
package jvm.model;

import descriptors.SourceElement;

import reflection.ReflectJavaElement;

import kotlin.jvm.internal.Intrinsics;

public final class JavaSourceElement implements SourceElement {
    public final ReflectJavaElement javaElement;

    public JavaSourceElement(ReflectJavaElement javaElement) {
        Intrinsics.checkNotNull(javaElement, "javaElement");
        this.javaElement = javaElement;
    }

    @Override
    public final String toString() {
        return JavaSourceElement.class.getName() + ": " + this.javaElement;
    }
}
