package jvm.model;

import descriptors.SourceElement;

import reflection.ReflectJavaElement;

import intrinsics.Checks;

public final class JavaSourceElement implements SourceElement {
    public final ReflectJavaElement javaElement;

    public JavaSourceElement(ReflectJavaElement javaElement) {
        Checks.checkNotNull(javaElement, "javaElement");
        this.javaElement = javaElement;
    }

    @Override
    public final String toString() {
        return JavaSourceElement.class.getName() + ": " + this.javaElement;
    }
}
