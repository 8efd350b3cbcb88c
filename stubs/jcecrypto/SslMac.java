// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package jcecrypto;

public class SslMac extends tlscrypto.TlsMac {
    public SslMac(jcecrypto.DigestImpl p0, int p1, int p2) {
    }
    public SslMac() {
    }
}
