// Stand-in for EncryptedSharedPreferences.PrefKeyEncryptionScheme, which the code names under this
// renamed name.
package g0;

import androidx.security.crypto.EncryptedSharedPreferences;

public enum KeyEncryptionScheme {
    AES256_SIV(EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV);

    final EncryptedSharedPreferences.PrefKeyEncryptionScheme scheme;

    KeyEncryptionScheme(EncryptedSharedPreferences.PrefKeyEncryptionScheme scheme) {
        this.scheme = scheme;
    }
}
