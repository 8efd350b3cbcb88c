// Skeleton stand-in for protobuf's ByteString (Tink's shaded copy) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore and CryptoManager calls, with trivial bodies.
package com.google.crypto.tink.shaded.protobuf;

public class h {
    public int size() {
        return 0;
    }

    /** The bytes. */
    public byte[] p() {
        return new byte[0];
    }

    /** copyFrom(bytes, offset, length). */
    public static g_2 h(int offset, int length, byte[] bytes) {
        return new g_2(java.util.Arrays.copyOfRange(bytes, offset, offset + length));
    }
}
