/*
 * Turns a Base64 string from a secure reply into plain text in one call: Base64 decoding, then AES
 * decryption, then UTF-8 decoding.
 */
package com.peldevo.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the content of replies marked secure: Base64 text, AES with a 256-bit key taken from the system
 * property mall.aes_key (the app's sources give no key).
 */
public class AES256Util {

    public static String decrypt(String content) {
        try {
            // The key is the UTF-8 bytes of the property value, so a 256-bit key needs a
            // 32-character ASCII value.
            byte[] key = System.getProperty("mall.aes_key", "").getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from a wrong key length to bad Base64 or padding, comes out as one
            // unchecked exception that keeps the cause.
            throw new IllegalStateException("secure content could not be decrypted", e);
        }
    }
}
