/*
 * Produces a softened, reduced picture for a view by shrinking it to a quarter size and running
 * BlurUtils on the result with a scaled radius.
 */
package com.norvetra.ui;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Blurs a picture for a view that shows it: the picture is first scaled down to a quarter of the
 * view's size (or of its own size while the view has none), which also softens it, then blurred
 * with BlurUtils.
 */
public class BitmapBlur {

    public Bitmap blur(Bitmap source, int radius, View target) {
        int width = target.getWidth() > 0 ? target.getWidth() : source.getWidth();
        int height = target.getHeight() > 0 ? target.getHeight() : source.getHeight();
        // Example: for a 400x200 view and radius 20, the blur runs on a 100x50 copy with radius 5.
        // When the size already matches, createScaledBitmap may return the source itself, and
        // small != source then keeps the caller's bitmap from being blurred in place.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / 4), Math.max(1, height / 4), true);
        // A quarter of the size needs a quarter of the radius for the same look.
        return BlurUtils.blur(small, Math.max(1, radius / 4), small != source);
    }
}
