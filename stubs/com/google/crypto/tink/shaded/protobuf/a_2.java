// Skeleton stand-in for protobuf's MessageLite (Tink's shaded copy) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore and CryptoManager calls, with trivial bodies.
package com.google.crypto.tink.shaded.protobuf;

public interface a_2 {
    /** The serialized size. */
    default int a() {
        return 0;
    }

    /** Writes the message. */
    default void d(i_2 output) throws java.io.IOException {
    }

    /** toByteArray (app.crypto.CryptoManager). */
    default byte[] c() {
        return new byte[0];
    }
    /** The message of a serialization failure. */
    default String b(String target) {
        return "Serializing to a " + target + " threw an IOException (should never happen).";
    }
}
