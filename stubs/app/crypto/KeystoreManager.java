// Stand-in for Tink's AndroidKeystoreKmsClient (R8 put it in app.crypto under this name), as
// app.crypto.CryptoManager (Tink's AndroidKeysetManager role) calls it: hands on to the real Tink client
// and the "AndroidKeyStore" provider.
package app.crypto;

import com.google.crypto.tink.integration.android.AndroidKeystoreKmsClient;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import keystore.MasterKeyAead;

public class KeystoreManager {
    private static final String PREFIX = "android-keystore://";

    /** Whether the Android Keystore holds a key under the master-key URI. */
    public boolean hasKey(String keyUri) throws GeneralSecurityException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return keyStore.containsAlias(keyUri.startsWith(PREFIX) ? keyUri.substring(PREFIX.length()) : keyUri);
        } catch (java.io.IOException e) {
            throw new GeneralSecurityException(e);
        }
    }

    public static void generateKey(String keyUri) throws GeneralSecurityException {
        AndroidKeystoreKmsClient.generateNewAeadKey(keyUri);
    }

    public MasterKeyAead aeadFor(String keyUri) throws GeneralSecurityException {
        return new MasterKeyAead(new AndroidKeystoreKmsClient().getAead(keyUri));
    }
}
