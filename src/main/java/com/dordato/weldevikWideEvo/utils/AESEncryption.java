package com.dordato.weldevikWideEvo.utils;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS#5 padding) for the backup info file the app uploads and downloads, and for the
 * language and legal files the settings server sends.
 *
 * The key and IV are shared with the server and are not part of this source tree: they are
 * settings, read from the system properties {@code weldevik.aes.key} (Base64 of a 16, 24 or
 * 32-byte key) and {@code weldevik.aes.iv} (Base64 of 16 bytes). Without them every operation
 * fails: encrypt and decryptByteArray return null, the String/JSON forms throw.
 */
public final class AESEncryption {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_PROPERTY = "weldevik.aes.key";
    private static final String IV_PROPERTY = "weldevik.aes.iv";

    private Cipher cipher(int mode) throws Exception {
        String key = System.getProperty(KEY_PROPERTY);
        String iv = System.getProperty(IV_PROPERTY);
        if (key == null || iv == null) {
            throw new IllegalStateException("AES key material is not configured (" + KEY_PROPERTY + ", " + IV_PROPERTY + ")");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode,
                new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"),
                new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT)));
        return cipher;
    }

    /** Encrypts the plain bytes; null when encryption fails. */
    public byte[] encrypt(byte[] plain) {
        try {
            return cipher(Cipher.ENCRYPT_MODE).doFinal(plain);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts the bytes; null when decryption fails (wrong key, damaged data). */
    public byte[] decryptByteArray(byte[] encrypted) {
        try {
            return cipher(Cipher.DECRYPT_MODE).doFinal(encrypted);
        } catch (Exception e) {
            return null;
        }
    }

    /** Decrypts UTF-8 text; throws when decryption fails. */
    public String decryptByteArrayToString(byte[] encrypted) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(encrypted), StandardCharsets.UTF_8);
    }

    /** Decrypts a JSON object; throws when decryption or parsing fails. */
    public JsonObject decryptByteArrayToJson(byte[] encrypted) throws Exception {
        return JsonParser.parseString(decryptByteArrayToString(encrypted)).getAsJsonObject();
    }
}
