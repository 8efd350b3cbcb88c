// Stand-in for a library class that CryptoManager, MultiRoleAdapter, SessionStore calls under this renamed name: only the members the code calls.
package com.google.crypto.tink.shaded.protobuf;

public class g_2 extends F5.g_2 {
    public g_2(byte[] p0) {
    }
    public g_2() {
    }
}
