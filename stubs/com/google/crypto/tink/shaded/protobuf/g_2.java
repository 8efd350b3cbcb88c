// Skeleton stand-in for protobuf's LiteralByteString (Tink's shaded copy) under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore and CryptoManager calls, with trivial bodies.
package com.google.crypto.tink.shaded.protobuf;

public class g_2 extends h {
    public final byte[] bytes;

    public g_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public g_2() {
        this(new byte[0]);
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public byte[] p() {
        return bytes.clone();
    }
}
