/*
 * Blurs a bitmap in two separable passes over int pixel arrays. blur copies the pixels out, and
 * blurPass averages along every row into a second array and then along every column back into the
 * first. The result is written into the bitmap that is returned.
 */
package com.norvetra.ui;

import android.graphics.Bitmap;

/**
 * Stack blur of a bitmap in plain Java: each pixel becomes a weighted average of its neighbours
 * within the radius, rows first, then columns.
 */
public class BlurUtils {

    /**
     * Returns the blurred bitmap: the given one itself when canReuseInBitmap, else a blurred copy.
     * A radius below 1 changes nothing.
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // When reuse is not allowed or the bitmap is immutable, a mutable ARGB_8888 copy is made,
        // so even a radius below 1 then returns a new bitmap.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // Horizontal pass into buffer, vertical pass back into pixels.
        blurPass(pixels, buffer, w, h, radius, 1, w);
        // The same routine with lengths and steps swapped covers the columns: w columns of h
        // pixels each, with neighbours w apart and columns starting 1 apart.
        blurPass(buffer, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs `lines` lines of `length` pixels each, with weights rising linearly to the centre
     * (radius + 1) and falling again. step is the distance between neighbours in a line, lineStep
     * the distance between the starts of two lines.
     */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                long a = 0, r = 0, g = 0, b = 0, total = 0;
                for (int k = -radius; k <= radius; k++) {
                    // Neighbours past either end are clamped to the edge pixel, so edges keep
                    // their colour instead of fading. For radius 2 the weights are 1, 2, 3, 2, 1,
                    // totalling 9.
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int weight = radius + 1 - Math.abs(k);
                    int c = in[start + j * step];
                    a += (long) ((c >>> 24) & 0xff) * weight;
                    r += (long) ((c >> 16) & 0xff) * weight;
                    g += (long) ((c >> 8) & 0xff) * weight;
                    b += (long) (c & 0xff) * weight;
                    total += weight;
                }
                // Each channel is a weighted average truncated by integer division, so it stays
                // within 0..255 and fits back into its 8 bits.
                out[start + i * step] = (int) ((a / total) << 24 | (r / total) << 16 | (g / total) << 8 | (b / total));
            }
        }
    }
}
