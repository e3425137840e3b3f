/*
 * Makes one call into android.util.Base64; without NO_WRAP, the default flags would break the
 * output every 76 characters.
 */
package codec;

import android.util.Base64;

/**
 * Bytes to Base64 text on one line (no line breaks), as sent in request fields.
 */
public class ByteToStringEncoder {

    public String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
