// Skeleton stand-in for protobuf's CodedOutputStream array encoder (Tink's shaded copy) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package com.google.crypto.tink.shaded.protobuf;

public class i_2 {
    /** The limit and the position. */
    public int c, d;

    public i_2(int size, byte[] buffer) {
        this.c = size;
    }

    public i_2() {
    }
}
