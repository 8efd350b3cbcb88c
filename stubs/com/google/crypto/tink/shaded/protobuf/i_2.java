// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package com.google.crypto.tink.shaded.protobuf;

public class i_2 {
    public i_2(int p0, byte[] p1) {
    }
    public i_2() {
    }
}
