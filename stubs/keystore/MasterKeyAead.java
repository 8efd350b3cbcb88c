// Stand-in for Tink's Android Keystore master-key Aead (AndroidKeystoreAesGcm), called under this renamed
// name: hands on to the real Tink Aead over the Android Keystore key (app.crypto.KeystoreManager).
package keystore;

import java.security.GeneralSecurityException;

public class MasterKeyAead extends E3.b_2 {
    private final com.google.crypto.tink.Aead aead;

    public MasterKeyAead(com.google.crypto.tink.Aead aead) {
        this.aead = aead;
    }

    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return aead.encrypt(plaintext, associatedData);
    }

    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return aead.decrypt(ciphertext, associatedData);
    }

    @Override
    public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return decrypt(ciphertext, associatedData);
    }
}
