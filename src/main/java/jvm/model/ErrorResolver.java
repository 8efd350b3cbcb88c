/*
 * Reports resolution problems by throwing IllegalStateException instead of recovering, and wraps
 * Java model elements as source elements. The two shared instances, primary and secondary, hold no
 * state and behave the same.
 */
package jvm.model;

import descriptors.ClassDescriptor;
import descriptors.MemberDescriptor;

import javamodel.JavaElement;

import reflection.ReflectJavaElement;

import java.util.ArrayList;

import resolve.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResolver implements ErrorReporter {
    public static final ErrorResolver primary;
    public static final ErrorResolver secondary;

    static {
        primary = new ErrorResolver();
        secondary = new ErrorResolver();
    }

    @Override
    public void reportVisibilityError(MemberDescriptor descriptor) {
        // A null descriptor fails this check before the message is built.
        Intrinsics.checkNotNull(descriptor, "descriptor");
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    @Override
    public void reportIncompleteHierarchy(ClassDescriptor classDescriptor, ArrayList unresolvedSuperClasses) {
        // Any incomplete hierarchy is fatal; the unresolved classes are shown using the list's own
        // toString.
        throw new IllegalStateException("Incomplete hierarchy for class " + classDescriptor.getName() + ", unresolved classes " + unresolvedSuperClasses);
    }

    public JavaSourceElement wrapJavaElement(JavaElement javaElement) {
        Intrinsics.checkNotNull(javaElement, "javaElement");
        // Only ReflectJavaElement instances are accepted; any other JavaElement throws
        // ClassCastException at this cast.
        return new JavaSourceElement((ReflectJavaElement) javaElement);
    }
}
