// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package verifiers;

public class CryptoAdapter extends tlscrypto.TlsAgreement {
    public CryptoAdapter(Object p0, groups.GroupParams p1) {
    }
    public CryptoAdapter() {
    }
    public CryptoAdapter(java.security.Signature p0, byte[] p1) {
    }
}
