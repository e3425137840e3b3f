/*
 * Triple-DES encryption and decryption of byte arrays with one fixed key held in the class. Both
 * directions build the key with keyToBytes, get a cipher for the same transformation and run
 * doFinal once, so the output of encrypt is the input for decrypt. Any failure is printed and
 * becomes a null return rather than an exception.
 */
package com.norvetra.util.text;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final String KEY_STRING = "DESEDE_KEY_PLACEHOLDER";

    public DesCipher() {
    }

    public static byte[] encrypt(byte[] bytes) {
        try {
            // keyToBytes always returns 24 bytes, the key length DESede uses.
            Key thisKey = new SecretKeySpec(keyToBytes("DESEDE_KEY_PLACEHOLDER"), "DESede/ECB/PKCS5Padding");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, thisKey);
            return cipher.doFinal(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Catches the remaining errors, such as a rejected key, bad padding on decrypt or a
            // null input; the caller only sees null.
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] decrypt(byte[] bytes) {
        try {
            Key thisKey = new SecretKeySpec(keyToBytes("DESEDE_KEY_PLACEHOLDER"), "DESede/ECB/PKCS5Padding");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, thisKey);
            return cipher.doFinal(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The string's UTF-8 bytes are copied into a zero-filled 24-byte array. Shorter keys are
     * padded with zero bytes at the end, and longer ones are cut to their first 24 bytes; for
     * example, a 10-byte key leaves bytes 10..23 as 0.
     */
    public static byte[] keyToBytes(String key) throws UnsupportedEncodingException {
        byte[] result = new byte[24];
        byte[] temp = key.getBytes("UTF-8");
        if (result.length > temp.length) {
            System.arraycopy(temp, 0, result, 0, temp.length);
        } else {
            System.arraycopy(temp, 0, result, 0, result.length);
        }

        return result;
    }
}
