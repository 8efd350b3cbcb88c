package com.wellevel.lgnara.uplus.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the login info handed to the shop after login, under the key the server sent with its config.
 */
public final class CryptoUtils {
    private static SecretKey serverKey;

    private CryptoUtils() {
    }

    /** Keeps the server's AES key (Base64). */
    public static void setServerKey(String base64Key) {
        serverKey = new SecretKeySpec(Base64.decode(base64Key, Base64.DEFAULT), "AES");
    }

    /** AES/GCM: URL-safe Base64 of the 12-byte IV followed by the cipher text. */
    public static String encrypt(String plain) {
        if (serverKey == null) throw new IllegalStateException("no key from the server's config");
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, serverKey, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
