// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package ciphers;

public class AeadCipher {
    public AeadCipher(Object p0, jcecrypto.AeadCipherImpl p1, jcecrypto.AeadCipherImpl p2, int p3, int p4, int p5) {
    }
    public AeadCipher() {
    }
}
