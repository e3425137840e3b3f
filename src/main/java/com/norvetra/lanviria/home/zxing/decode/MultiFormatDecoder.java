/*
 * Copies the caller's hints into a DecodeHintType map, tries every reader that ZXing's
 * MultiFormatReader holds, and on NotFoundException retries once with QRCodeReader and TRY_HARDER
 * added.
 */
package com.norvetra.lanviria.home.zxing.decode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code or a bar code of any format ZXing knows from a picture. The callers' hint maps
 * may carry the character set under EncodeHintType; it is taken as the decoding character set.
 * A code that is not found by any reader gets a last try with the QR reader alone, which also
 * reports checksum and format errors.
 */
public class MultiFormatDecoder {

    public Result decode(BinaryBitmap image, Map<?, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        // Keys of any other type, and other EncodeHintType keys, are dropped; building a new map
        // per call only reads the caller's map.
        Map<DecodeHintType, Object> decodeHints = new EnumMap<>(DecodeHintType.class);
        if (hints != null) {
            for (Map.Entry<?, ?> entry : hints.entrySet()) {
                if (entry.getKey() instanceof DecodeHintType) {
                    decodeHints.put((DecodeHintType) entry.getKey(), entry.getValue());
                } else if (entry.getKey() == EncodeHintType.CHARACTER_SET) {
                    decodeHints.put(DecodeHintType.CHARACTER_SET, entry.getValue());
                }
            }
        }
        try {
            return new MultiFormatReader().decode(image, decodeHints);
        } catch (NotFoundException e) {
            // Added only for the retry, on this call's own map.
            decodeHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // Exceptions of this second try reach the caller; the first try's NotFoundException is
            // dropped.
            return new QRCodeReader().decode(image, decodeHints);
        }
    }
}
