/*
 * Uses the same DEFAULT-flag call as Base64Coder; input with bad padding throws
 * IllegalArgumentException from android.util.Base64.
 */
package codec;

import android.util.Base64;

/**
 * Base64 text back to bytes; the reverse of ByteToStringEncoder.
 */
public class StringToByteDecoder {

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
