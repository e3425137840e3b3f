/*
 * Static hash helper: getUploadHash hands the user id to CryptoUtils.md5Hex and returns that hex
 * string unchanged.
 */
package com.norvetra.lanviria.net;

import com.norvetra.util.text.CryptoUtils;

/**
 * Hashes the old client sends beside its requests.
 */
public final class HashUtil {

    /**
     * Private, so the class is used only through its static method.
     */
    private HashUtil() {
    }

    /**
     * The hash that goes with a forum upload of the given user: the MD5 hex of the user id. The
     * app holds no server key to mix in, so it is made from the user id alone.
     */
    public static String getUploadHash(String userId) {
        return CryptoUtils.md5Hex(userId);
    }
}
