// Skeleton stand-in for protobuf's GeneratedMessageLite.Builder (Tink's shaded copy) under an obfuscated
// name, a library internal that the app's jobs never run: the message being built (o), copyOnWrite (d),
// build (b) and mergeFromInstance (e), as app.crypto.CryptoManager, MultiRoleAdapter and SessionStore call them.
package com.google.crypto.tink.shaded.protobuf;

public class t_2 {
    public Object o;

    public void d() {
    }

    public Object b() {
        return o;
    }

    public static void e(Object p0, Object p1) {
    }
}
