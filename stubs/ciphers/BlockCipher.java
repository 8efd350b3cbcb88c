// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package ciphers;

public class BlockCipher {
    public BlockCipher(Object p0, ciphers.BlockCipherImpl p1, ciphers.BlockCipherImpl p2, tlscrypto.TlsMac p3, tlscrypto.TlsMac p4, int p5) {
    }
    public BlockCipher() {
    }
}
