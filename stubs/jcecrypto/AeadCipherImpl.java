// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package jcecrypto;

public class AeadCipherImpl {
    public AeadCipherImpl(Object p0, jca.CryptoHelper p1, String p2, String p3, int p4, boolean p5) {
    }
    public AeadCipherImpl() {
    }
}
