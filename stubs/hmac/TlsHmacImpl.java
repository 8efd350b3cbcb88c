// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package hmac;

public class TlsHmacImpl extends tlscrypto.TlsMac {
    public TlsHmacImpl(int p0, Object p1, String p2) {
    }
    public TlsHmacImpl() {
    }
}
