// Stand-in for EncryptedSharedPreferences.PrefValueEncryptionScheme, which the code names under
// this renamed name.
package g0;

import androidx.security.crypto.EncryptedSharedPreferences;

public enum ValueEncryptionScheme {
    AES256_GCM(EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

    final EncryptedSharedPreferences.PrefValueEncryptionScheme scheme;

    ValueEncryptionScheme(EncryptedSharedPreferences.PrefValueEncryptionScheme scheme) {
        this.scheme = scheme;
    }
}
