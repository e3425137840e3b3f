// Part of the PhotoSelector stand-in (com.photoselector.ui): decodes a photo file scaled down to about the size asked for.
package com.photoselector.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class PhotoThumbs {
    private PhotoThumbs() {
    }

    static Bitmap decode(String path, int size) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= size && bounds.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
