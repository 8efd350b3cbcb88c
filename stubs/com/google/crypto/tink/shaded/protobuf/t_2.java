// Stand-in for a library class that CryptoManager, MultiRoleAdapter, SessionStore calls under this renamed name: only the members the code calls.
package com.google.crypto.tink.shaded.protobuf;

public class t_2 {
    public void d() {
        
    }
    public Object o;
    public Object b() {
        return null;
    }
    public static void e(Object p0, tinkproto.Keyset p1) {
        
    }
}
