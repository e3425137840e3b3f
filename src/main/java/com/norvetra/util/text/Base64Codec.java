/*
 * Standard Base64 conversion between byte arrays and strings, using A–Z, a–z, 0–9, '+' and '/'
 * with '=' padding and no line breaks in the output. Both directions use two lookup tables filled
 * once in the static block. ENCODE_TABLE maps a 6-bit value to its character, and DECODE_TABLE
 * maps a character code below 128 back to its value or to -1. encode walks the input three bytes
 * at a time and pads the tail. decode first compacts whitespace out of a copy of the string, then
 * reads four characters at a time, and only the last quad may be padded; invalid input makes it
 * return null rather than throw.
 */
package com.norvetra.util.text;

public final class Base64Codec {
    private static final int BITS_PER_BYTE = 8;
    private static final int BITS_PER_CHUNK = 3 * BITS_PER_BYTE;
    private static final int BITS_PER_SHORT = 2 * BITS_PER_BYTE;
    /**
     * As an int mask -128 is 0x80. A non-zero result means the byte is negative, so a signed right
     * shift would drag in one-bits that must be cleared.
     */
    private static final int HIGH_BIT_MASK = -128;
    private static final int QUAD_LENGTH = 4;
    private static final int DECODE_SIZE = 128;
    private static final int ENCODE_SIZE = 64;
    private static char PAD_CHAR = '=';
    /**
     * Entries stay -1 for every character outside the alphabet, including '=', which is why
     * isBase64Char rejects padding.
     */
    private static byte[] DECODE_TABLE = new byte[DECODE_SIZE];
    private static char[] ENCODE_TABLE = new char[ENCODE_SIZE];

    /**
     * Space, carriage return, line feed and tab are the only characters stripWhitespace drops;
     * anything else reaches the quad checks.
     */
    private static boolean isWhitespace(char octect) {
        return octect == 32 || octect == 13 || octect == 10 || octect == 9;
    }

    private static boolean isPadding(char octect) {
        return octect == PAD_CHAR;
    }

    private static boolean isBase64Char(char octect) {
        // The range test comes first, so characters at or above 128 never index past the 128-entry
        // table.
        return octect < DECODE_SIZE && DECODE_TABLE[octect] != -1;
    }

    public static String encode(byte[] data) {
        String result;
        if (data == null) {
            result = null;
        } else {
            // The length is counted in bits so that mod 24 tells how many bytes are left over: 0,
            // 8 (one byte) or 16 (two bytes). Example: 5 bytes is 40 bits, giving factor 1, mod 16
            // and quadCount 2, so 8 output characters.
            int len = data.length * BITS_PER_BYTE;
            if (len == 0) {
                result = "";
            } else {
                int mod = len % BITS_PER_CHUNK;
                int factor = len / BITS_PER_CHUNK;
                int quadCount = factor;
                if (mod != 0) {
                    ++quadCount;
                }

                char[] out = new char[quadCount * QUAD_LENGTH];
                int dataIndex = 0;
                int outIndex = 0;
                // Each group of three bytes becomes four 6-bit indices. Example "Man" (77, 97,
                // 110): val1 = 77>>2 = 19 and k = 1; val2 = 97>>4 = 6 and l = 1, so 6|1<<4 = 22;
                // val3 = 110>>6 = 1, so 1|1<<2 = 5; the last index is 110&63 = 46. The output is
                // "TWFu".
                for (int i = 0; i < factor; ++i) {
                    int b1 = data[dataIndex++];
                    int b2 = data[dataIndex++];
                    int b3 = data[dataIndex++];
                    byte l = (byte) (b2 & 15);
                    byte k = (byte) (b1 & 3);
                    byte val1;
                    // For a negative byte the sign-extended shift fills the top with ones, and XOR
                    // with 192 clears the two high bits so val1 stays in 0..63 (byte -1 gives 63).
                    // XOR with 240 and 252 does the same for val2 and val3, keeping them within 4
                    // and 2 bits.
                    if ((b1 & HIGH_BIT_MASK) == 0) {
                        val1 = (byte) (b1 >> 2);
                    } else {
                        val1 = (byte) (b1 >> 2 ^ 192);
                    }
                    byte val2;
                    if ((b2 & HIGH_BIT_MASK) == 0) {
                        val2 = (byte) (b2 >> 4);
                    } else {
                        val2 = (byte) (b2 >> 4 ^ 240);
                    }
                    byte val3;
                    if ((b3 & HIGH_BIT_MASK) == 0) {
                        val3 = (byte) (b3 >> 6);
                    } else {
                        val3 = (byte) (b3 >> 6 ^ 252);
                    }
                    out[(outIndex++)] = ENCODE_TABLE[val1];
                    out[(outIndex++)] = ENCODE_TABLE[(val2 | k << 4)];
                    out[(outIndex++)] = ENCODE_TABLE[(val3 | l << 2)];
                    out[(outIndex++)] = ENCODE_TABLE[(b3 & 63)];
                }

                // One leftover byte yields two characters and "==". k<<4 puts the byte's low two
                // bits at the top of the second 6-bit value, with zeros below. Example: byte 77
                // encodes as "TQ==".
                if (mod == BITS_PER_BYTE) {
                    byte b1 = data[dataIndex];
                    byte k = (byte) (b1 & 3);
                    byte val1 = (b1 & HIGH_BIT_MASK) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 192);
                    out[(outIndex++)] = ENCODE_TABLE[val1];
                    out[(outIndex++)] = ENCODE_TABLE[(k << 4)];
                    out[(outIndex++)] = PAD_CHAR;
                    out[outIndex] = PAD_CHAR;
                } else if (mod == BITS_PER_SHORT) {
                    byte b1 = data[dataIndex];
                    byte b2 = data[(dataIndex + 1)];
                    byte l = (byte) (b2 & 15);
                    byte k = (byte) (b1 & 3);
                    byte val1 = (b1 & HIGH_BIT_MASK) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 192);
                    byte val2 = (b2 & HIGH_BIT_MASK) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 240);
                    out[(outIndex++)] = ENCODE_TABLE[val1];
                    out[(outIndex++)] = ENCODE_TABLE[(val2 | k << 4)];
                    out[(outIndex++)] = ENCODE_TABLE[(l << 2)];
                    out[outIndex] = PAD_CHAR;
                }

                result = new String(out);
            }
        }
        return result;
    }

    public static byte[] decode(String encoded) {
        byte[] decoded;
        if (encoded == null) {
            decoded = null;
        } else {
            char[] base64Data = encoded.toCharArray();
            // toCharArray returns a new array, so compacting it in place leaves the caller's
            // string untouched. len is how many non-whitespace characters now sit at the front.
            int len = stripWhitespace(base64Data);
            // Once whitespace is removed, the text must consist of whole quads; any other length
            // returns null. An empty or all-whitespace string reaches numberQuadruple 0 and yields
            // an empty array.
            if (len % QUAD_LENGTH != 0) {
                decoded = null;
            } else {
                int numberQuadruple = len / QUAD_LENGTH;
                if (numberQuadruple == 0) {
                    decoded = new byte[0];
                } else {
                    // The buffer assumes the last quad is full; when it turns out to be padded, a
                    // shorter copy is made below.
                    byte[] decodedData = new byte[numberQuadruple * 3];

                    int encodedIndex = 0;
                    int dataIndex = 0;
                    int i;
                    // All quads but the last must be four alphabet characters. '=' is not in
                    // DECODE_TABLE, so padding anywhere before the final quad makes the whole call
                    // return null.
                    for (i = 0; i < numberQuadruple - 1; ++i) {
                        char d1 = base64Data[(encodedIndex++)];
                        char d2 = base64Data[(encodedIndex++)];
                        char d3 = base64Data[(encodedIndex++)];
                        char d4 = base64Data[(encodedIndex++)];
                        if (!isBase64Char(d1) || !isBase64Char(d2) || !isBase64Char(d3) || !isBase64Char(d4)) {
                            return null;
                        }

                        byte b1 = DECODE_TABLE[d1];
                        byte b2 = DECODE_TABLE[d2];
                        byte b3 = DECODE_TABLE[d3];
                        byte b4 = DECODE_TABLE[d4];
                        decodedData[(dataIndex++)] = (byte) (b1 << 2 | b2 >> 4);
                        // >> binds tighter than &, so this is (b3 >> 2) & 15, the middle four bits
                        // of the third value.
                        decodedData[(dataIndex++)] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                        decodedData[(dataIndex++)] = (byte) (b3 << 6 | b4);
                    }

                    char d1 = base64Data[(encodedIndex++)];
                    char d2 = base64Data[(encodedIndex++)];
                    if (!isBase64Char(d1) || !isBase64Char(d2)) {
                        return null;
                    }

                    byte b1 = DECODE_TABLE[d1];
                    byte b2 = DECODE_TABLE[d2];
                    char d3 = base64Data[(encodedIndex++)];
                    char d4 = base64Data[(encodedIndex++)];
                    // The final quad is either full, ends in "==" (one byte) or ends in a single
                    // '=' (two bytes). A '=' followed by a data character, or any other character,
                    // returns null.
                    if (isBase64Char(d3) && isBase64Char(d4)) {
                        byte b3 = DECODE_TABLE[d3];
                        byte b4 = DECODE_TABLE[d4];
                        decodedData[(dataIndex++)] = (byte) (b1 << 2 | b2 >> 4);
                        decodedData[(dataIndex++)] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                        decodedData[(dataIndex++)] = (byte) (b3 << 6 | b4);
                        decoded = decodedData;
                    } else if (isPadding(d3) && isPadding(d4)) {
                        // Bits of the second value that would fall past the single decoded byte
                        // must be zero. "TQ==" decodes to byte 77, but "TR==" is rejected because
                        // R is 17 and 17 & 15 is 1.
                        if ((b2 & 15) != 0) {
                            decoded = null;
                        } else {
                            // After the loop i equals numberQuadruple - 1, so i*3 bytes are
                            // already decoded and dataIndex points at the slot for the one new
                            // byte.
                            byte[] newDecodedData = new byte[i * 3 + 1];
                            System.arraycopy(decodedData, 0, newDecodedData, 0, i * 3);
                            newDecodedData[dataIndex] = (byte) (b1 << 2 | b2 >> 4);
                            decoded = newDecodedData;
                        }
                    } else if (!isPadding(d3) && isPadding(d4)) {
                        byte b3 = DECODE_TABLE[d3];
                        // Likewise, the low two bits of the third value lie past the second
                        // decoded byte and must be zero for the input to be accepted.
                        if ((b3 & 3) != 0) {
                            decoded = null;
                        } else {
                            byte[] newDecodedData = new byte[i * 3 + 2];
                            System.arraycopy(decodedData, 0, newDecodedData, 0, i * 3);
                            newDecodedData[(dataIndex++)] = (byte) (b1 << 2 | b2 >> 4);
                            newDecodedData[dataIndex] = (byte) ((b2 & 15) << 4 | b3 >> 2 & 15);
                            decoded = newDecodedData;
                        }
                    } else {
                        decoded = null;
                    }
                }
            }
        }
        return decoded;
    }

    /**
     * 去掉空白字符，在原数组中前移剩余字符，返回剩余长度
     */
    private static int stripWhitespace(char[] data) {
        int count = 0;
        if (data != null) {
            // Characters are copied down over skipped whitespace. The array's tail past the
            // returned count keeps stale characters that callers must ignore.
            int bytesCopied = count;
            char[] source = data;
            int length = source.length;
            for (int index = 0; index < length; ++index) {
                char ch = source[index];
                if (!isWhitespace(ch)) {
                    data[(bytesCopied++)] = ch;
                }
            }
            count = bytesCopied;
        }
        return count;
    }

    static {
        // Every code starts as -1, so only the ranges set below count as alphabet characters.
        for (int i = 0; i < DECODE_SIZE; ++i) {
            DECODE_TABLE[i] = -1;
        }
        // Ranges are filled by character code: 'A'..'Z' to 0..25, 'a'..'z' to 26..51 and '0'..'9'
        // to 52..61, then '+' to 62 and '/' to 63. ENCODE_TABLE below is the exact inverse.
        for (int i = 90; i >= 65; --i) {
            DECODE_TABLE[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; --i) {
            DECODE_TABLE[i] = (byte) (i - 97 + 26);
        }
        for (int i = 57; i >= 48; --i) {
            DECODE_TABLE[i] = (byte) (i - 48 + 52);
        }
        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;
        for (int i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) (65 + i);
        }
        for (int i = 26, j = 0; i <= 51; ++i, ++j) {
            ENCODE_TABLE[i] = (char) (97 + j);
        }
        for (int i = 52, j = 0; i <= 61; ++i, ++j) {
            ENCODE_TABLE[i] = (char) (48 + j);
        }
        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }
}
