/*
 * Makes one call into android.util.Base64 with the DEFAULT flag; input with bad padding makes that
 * library throw IllegalArgumentException.
 */
package codec;

import android.util.Base64;

/**
 * Base64 text to bytes, for URLs the video sites hand out encoded.
 */
public class Base64Coder {

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
