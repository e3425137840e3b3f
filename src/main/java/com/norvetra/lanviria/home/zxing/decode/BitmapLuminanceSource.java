/*
 * Converts a bitmap's ARGB pixels once, in the constructor, into one luminance byte per pixel in
 * row order; ZXing then reads single rows or the whole matrix from that array.
 */
package com.norvetra.lanviria.home.zxing.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of a picture (e.g. one picked from the album) for ZXing to look for a code in.
 */
public class BitmapLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        luminances = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Alpha is ignored; only the colour channels count.
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            // For white the sum gives (255 + 510 + 255) >> 2 = 255 and for pure red 255 >> 2 = 63,
            // so the result always fits an unsigned byte.
            int b = pixel & 0xff;
            // Weighted as green counts most for the eye: (r + 2g + b) / 4.
            luminances[i] = (byte) ((r + (g << 1) + b) >> 2);
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Row y starts at y * width; a y outside 0..height-1 makes arraycopy throw. A passed row
        // array is reused only when it is long enough, otherwise a new one is returned.
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so callers must not write to it.
        return luminances;
    }
}
