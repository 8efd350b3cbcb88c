package com.wellevel.security.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES/GCM text cipher under one key. The IV is taken from a digest of the text, so equal texts give equal
 * cipher texts: encrypted preference names can be looked up.
 */
public class KeyCipher {
    private final Key key;

    public KeyCipher(Key key) throws GeneralSecurityException {
        this.key = key;
        Cipher.getInstance("AES/GCM/NoPadding");
    }

    public String encrypt(String plain) throws GeneralSecurityException {
        byte[] data = plain.getBytes(StandardCharsets.UTF_8);
        byte[] iv = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(data), 12);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(data);
        byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String encrypted) throws GeneralSecurityException {
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, 12));
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }
}
