/*
 * Blurs a mutable ARGB_8888 copy of a bitmap and leaves the source untouched. blurBitmap copies
 * the pixels into an int array, and boxBlur averages them with a sliding window along rows and
 * then columns, three rounds in all.
 */
package com.norvetra.util.image;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java (a box blur run three times, close to a Gaussian blur).
 */
public class BitmapBlurUtil {

    /** A blurred copy of the bitmap; radius is in pixels. */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 returns the unblurred copy, which is still a new bitmap.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] buffer = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each round blurs rows from pixels into buffer and then columns from buffer back into
        // pixels, so the result always ends in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box blur along the rows (horizontal) or the columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // The window starts with the samples from 0 to radius that lie inside the line.
            // Samples past an edge are left out and count shrinks, so edge pixels average fewer
            // real pixels instead of padding.
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int p = src[index(line, i, w, horizontal)];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
            }
            // Each step writes the average, drops the sample radius behind and adds the one radius
            // + 1 ahead. With radius 2 on a 5-pixel line, pixel 0 averages 0..2, pixel 1 averages
            // 0..3, pixel 2 averages 0..4 and pixel 3 averages 1..4.
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                int out = i - radius;
                if (out >= 0) {
                    int p = src[index(line, out, w, horizontal)];
                    a -= p >>> 24;
                    r -= (p >> 16) & 0xff;
                    g -= (p >> 8) & 0xff;
                    b -= p & 0xff;
                    count--;
                }
                int in = i + radius + 1;
                if (in < length) {
                    int p = src[index(line, in, w, horizontal)];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
            }
        }
    }

    /**
     * Rows are contiguous (line * w + i), while a column steps by w (i * w + line).
     */
    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
