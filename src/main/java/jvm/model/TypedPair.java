/*
 * Immutable pair of a Resolver and a TypeModel, kept together without null checks or equality of
 * its own.
 */
package jvm.model;

import types.TypeModel;

import resolve.Resolver;

public final class TypedPair {
    public final Resolver left;
    public final TypeModel right;

    public TypedPair(Resolver left, TypeModel right) {
        this.left = left;
        this.right = right;
    }
}
