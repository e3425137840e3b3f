/*
 * Provides MD5 hex hashing, sorted-parameter request signatures, and AES encryption in ECB and CBC
 * modes. The signature builders sort the map keys, join keys and values, mix in a fixed secret,
 * and hash the result. signActionRequest and buildDefaultSign fill that map from the app version
 * and the authkey from DataModel. Every method catches its own exceptions and returns a fallback
 * (null, an empty string or a fixed string) instead of throwing, so callers must check results.
 */
package com.norvetra.util.text;

import android.util.Log;

import com.norvetra.lanviria.common.AppConstants;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.util.common.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import codec.ByteToStringEncoder;
import codec.StringToByteDecoder;

public class CryptoUtils {

    private static final String AES_ALGORITHM = "AES";
    private static final String CBC_TRANSFORM = "AES/CBC/PKCS5Padding";
    private static final String ECB_MODE = "ECB";
    /**
     * Key bytes for the ECB methods, taken with the platform default charset. AES accepts only 16,
     * 24 or 32 bytes; any other length makes those methods return null.
     */
    public static final byte[] DEFAULT_KEY = "YOUR_ECB_KEY".getBytes();

    public static String md5Hex(String raw) {
        // Returned unchanged if MD5 or UTF-8 is unavailable. On success the result is 32 lowercase
        // hex digits.
        String value = "00000000";
        try {
            MessageDigest diger = MessageDigest.getInstance("MD5");
            diger.update(raw.getBytes("UTF-8"));
            byte[] bs = diger.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                // Masking with 0xff and padding to two digits keeps leading zeros and avoids sign
                // extension, so byte -1 becomes ff and 5 becomes 05.
                sb.append(String.format("%02x", b & 0xff));
            }
            value = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        return value;
    }

    public static byte[] aesEncryptEcb(byte key[], byte[] plain) {
        byte[] cipherText = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, AES_ALGORITHM);
            // PKCS5 padding rounds the output up to whole 16-byte blocks, so 20 plain bytes give
            // 32 and 16 give 32.
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM + "/" + ECB_MODE + "/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            cipherText = cipher.doFinal(plain);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    public static byte[] aesDecryptEcb(byte[] key, byte[] cipherText) {
        byte[] plain = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key, AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM + "/" + ECB_MODE + "/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Returns null if cipherText isn't a multiple of 16 bytes or the padding doesn't check
            // out under this key.
            plain = cipher.doFinal(cipherText);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plain;
    }

    public static String signParams(Map<String, String> params) {
        // Sorting keys in natural String order makes the same map always produce the same
        // signature, whatever its insertion order.
        List<String> keys = new LinkedList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String postfix = "&";
            // A null value is appended as the text null.
            sb.append(key).append("=").append(params.get(key)).append(postfix);
        }
        // Drops the trailing '&'. For example, {b=2, a=1} builds a=1&b=2, then the secret is
        // appended directly and the whole string is MD5 hashed. An empty map hashes the secret
        // alone.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return md5Hex(sb.append("YOUR_SIGN_SECRET").toString());
    }

    public static String signParamsSecretA(Map<String, String> params) {
        List<String> keys = new LinkedList<>(params.keySet());
        Collections.sort(keys);
        String key = "YOUR_SIGN_SECRET_A";
        StringBuilder sb = new StringBuilder();
        for (String name : keys) {
            // Names and values are joined without separators, so {a=1, b=2} gives a1b2.
            sb.append(name).append(params.get(name));
        }
        // The result is secret, then the joined pairs, then secret again, which is passed to
        // CommonUtils.hash and lowercased.
        String signed = key + sb.append(key);
        return CommonUtils.hash(signed).toLowerCase();
    }

    /**
     * Same scheme as signParamsSecretA, differing only in the secret.
     */
    public static String signParamsSecretB(Map<String, String> params) {
        List<String> keys = new LinkedList<>(params.keySet());
        Collections.sort(keys);
        String key = "YOUR_SIGN_SECRET_B";
        StringBuilder sb = new StringBuilder();
        for (String name : keys) {
            sb.append(name).append(params.get(name));
        }
        String signed = key + sb.append(key);
        return CommonUtils.hash(signed).toLowerCase();
    }

    /**
     * 按接口名称、版本号和 authkey 生成签名
     *
     * @param action 接口名称
     * @return 参数签名
     */
    public static String signActionRequest(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("version", AppConstants.APP_VERSION);
        map.put("authkey", DataModel.getInstance().resolveKeyword());
        return signParamsSecretA(map);
    }

    /**
     * 按版本号和 authkey 生成默认签名
     */
    public static String buildDefaultSign() {
        Map<String, String> map = new HashMap<>();
        map.put("version", AppConstants.APP_VERSION);
        map.put("authkey", DataModel.getInstance().resolveKeyword());
        return CryptoUtils.signParamsSecretB(map);
    }

    public static String urlDecode(String url) {
        String fUrl = "";
        if (url != null && !url.equals("")) {
            try {
                // URLDecoder turns %XX sequences and '+' into characters. Null, empty or malformed
                // input yields an empty string, and only the null or empty case is logged.
                fUrl = URLDecoder.decode(new String(url.getBytes(), "UTF-8"), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("toURLDecoded error:", String.valueOf(url));
        }
        return fUrl;
    }

    public static String aesEncryptCbc(String content, String secretKeyKey, String ivKey) {

        String encryptedData = "";
        try {
            Cipher cipher = Cipher.getInstance(CBC_TRANSFORM);
            byte[] byteContent = content.getBytes("utf-8");
            // The IV bytes use the platform default charset. CBC needs exactly 16 bytes, otherwise
            // init throws and the method returns an empty string.
            IvParameterSpec iv = new IvParameterSpec(ivKey.getBytes());
            // 设置为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, makeAesKey(secretKeyKey), iv);
            byte[] cryptData = cipher.doFinal(byteContent);
            // ByteToStringEncoder turns the ciphertext bytes into text. aesDecryptCbc reverses
            // this with StringToByteDecoder, so the two must stay paired.
            ByteToStringEncoder encoder = new ByteToStringEncoder();
            encryptedData = encoder.encode(cryptData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    public static String aesDecryptCbc(String cipherText, String secretKeyKey, String ivKey) {
        String originText = "";
        try {
            Cipher cipher = Cipher.getInstance(CBC_TRANSFORM);
            IvParameterSpec iv = new IvParameterSpec(ivKey.getBytes());
            // Decryption succeeds only with the same key and IV strings used to encrypt. Otherwise
            // the padding check fails and an empty string is returned.
            cipher.init(Cipher.DECRYPT_MODE, makeAesKey(secretKeyKey), iv);
            byte[] data = cipher.doFinal(new StringToByteDecoder().decode(cipherText));
            originText = new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originText;
    }

    /**
     * Returns null on failure, which makes cipher.init throw inside the caller's try, so the
     * caller returns its empty fallback.
     */
    private static SecretKeySpec makeAesKey(String secretKey) {
        SecretKeySpec key = null;
        try {
            byte[] aesKey = secretKey.getBytes("utf-8");
            key = new SecretKeySpec(aesKey, AES_ALGORITHM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public static String encryptDefault(String value) {
        // encryptDefault and decryptDefault share one fixed key and IV, so output from one
        // decrypts with the other.
        return aesEncryptCbc(value, "YOUR_AES_KEY_16B", "1234567890ABCDEF");
    }

    public static String decryptDefault(String value) {
        return aesDecryptCbc(value, "YOUR_AES_KEY_16B", "1234567890ABCDEF");
    }

}
