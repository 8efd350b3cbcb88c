// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package jcecrypto;

public class SecretImpl {
    public SecretImpl(Object p0, byte[] p1) {
    }
    public SecretImpl() {
    }
}
