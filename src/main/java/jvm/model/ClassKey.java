/*
 * Identifies a loaded Java class together with its ClassData and maps the class to its class-file
 * path. Equality and hashing use only javaClass, so two keys for the same class match even when
 * their classData differs, making it a per-class map or set key.
 */
package jvm.model;

import kotlin.text.StringsKt;

import metadata.ClassData;

import kotlin.jvm.internal.Intrinsics;

public final class ClassKey {
    public final Class javaClass;
    public final ClassData classData;

    public ClassKey(Class javaClass, ClassData classData) {
        this.javaClass = javaClass;
        this.classData = classData;
    }

    /**
     * Example: a.b.C gives a/b/C.class and nested a.B$C gives a/B$C.class, since only dots are
     * replaced.
     */
    public final String classFilePath() {
        return StringsKt.replace(this.javaClass.getName(), '.', '/', false).concat(".class");
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ClassKey && Intrinsics.areEqual(this.javaClass, ((ClassKey) other).javaClass)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return ClassKey.class.getName() + ": " + this.javaClass;
    }
}
