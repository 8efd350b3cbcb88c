// Skeleton stand-in for protobuf's ExtensionRegistryLite (Tink's shaded copy) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore and CryptoManager calls, with trivial bodies.
package com.google.crypto.tink.shaded.protobuf;

public class n_2 {
    private static final n_2 EMPTY = new n_2();

    /** The empty registry. */
    public static n_2 a() {
        return EMPTY;
    }
}
