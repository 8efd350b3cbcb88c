package com.wellevel.security.keystore;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;

/**
 * AES keys kept in the device's key store ("AndroidKeyStore"), made on first use.
 */
public class KeyStoreHelper {
    private static final String PROVIDER = "AndroidKeyStore";
    private final Context context;

    public KeyStoreHelper(Context context) {
        this.context = context;
    }

    /** The key under the alias, made when missing; null when the device has no key store. */
    public Key getKey(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER);
            keyStore.load(null);
            if (keyStore.containsAlias(alias)) return keyStore.getKey(alias, null);
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER);
            generator.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build());
            return generator.generateKey();
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            return null;
        }
    }
}
