/*
 * Static AES helpers. generateKey wraps a string's bytes as an AES key, encryptMsg turns a UTF-8
 * string into cipher bytes with that key, and decryptMsg turns those bytes back into the string.
 * Both cipher methods use the same transformation, so output from encryptMsg decrypts only with
 * the same key.
 */
package com.britetro.bizcrum.tools;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {
    public static String decryptMsg(byte[] cipherText, SecretKey secret) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidParameterSpecException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        /* Decrypt the message with the given key. */
        final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        String decryptString = null;
        // Throws InvalidKeyException unless the key is 16, 24 or 32 bytes long; a wrong key or
        // corrupted input usually fails in doFinal with BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, secret);
        decryptString = new String(cipher.doFinal(cipherText), "UTF-8");
        return decryptString;

    }

    public static byte[] encryptMsg(String message, SecretKey secret)
            throws NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidParameterSpecException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        /* Encrypt the message. */
        final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secret);
        // PKCS5 padding rounds the output up to whole 16-byte blocks, so a 5-byte message yields
        // 16 bytes and a 16-byte message yields 32.
        byte[] cipherText = cipher.doFinal(message.getBytes("UTF-8"));
        return cipherText;
    }

    public static SecretKey generateKey(String keyString) throws NoSuchAlgorithmException, InvalidKeySpecException {
        if (keyString == null) {
            throw new NullPointerException("Key Can't be null");
        }
        SecretKey key = null;
        // getBytes uses the platform default charset and the key length equals that byte count, so
        // a 16-character ASCII string gives a 128-bit key.
        SecretKeySpec key_spec = new SecretKeySpec(keyString.getBytes(), "AES");
        key = (SecretKey) key_spec;
        return key;
    }

}
