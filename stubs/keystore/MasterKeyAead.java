// Stand-in for the Tink Android Keystore master-key Aead, called under this renamed name.
package keystore;

public class MasterKeyAead extends E3.b_2 {
    public Object decrypt(byte[] p0, byte[] p1) {
        return null;
    }
    public Object encrypt(Object p0, byte[] p1) {
        return null;
    }
}
