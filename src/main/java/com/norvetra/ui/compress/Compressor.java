/*
 * Compresses image files before upload. compressToFile reads the image's bounds, works out a
 * target size within maxWidth x maxHeight and decodes with a power-of-two sample size. It then
 * draws the result scaled onto a new bitmap, optionally adds the watermark, and writes it under
 * the cache's "compressed" folder. All settings live in the instance fields. getDefault shares one
 * instance that keeps the defaults, while Builder makes a separate instance and sets its fields
 * directly.
 */
package com.norvetra.ui.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.norvetra.lanviria.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file before upload: decodes it scaled down to fit within maxWidth x maxHeight
 * (keeping its proportions), optionally stamps the app name in the bottom right corner as a
 * watermark, and writes it in the chosen format and quality to a new file in the app's cache.
 */
public class Compressor {

    private static volatile Compressor defaultInstance;

    private final Context context;
    private float maxWidth = 612.0f;
    private float maxHeight = 816.0f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private int quality = 80;
    private boolean watermark;

    private Compressor(Context context) {
        // The application context is kept whenever there is one, so the shared instance does not
        // hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Double-checked locking on the volatile field builds a single shared instance; the context
     * passed on any later call is ignored.
     */
    public static Compressor getDefault(Context context) {
        if (defaultInstance == null) {
            synchronized (Compressor.class) {
                if (defaultInstance == null) {
                    defaultInstance = new Compressor(context);
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Returns the compressed copy, or the file itself when it cannot be read as an image or the
     * copy cannot be written.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight; when the file
        // cannot be decoded they are not positive.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return file;
        }
        // The ratio is capped at 1, so images are never enlarged. Example: 3000x4000 with the
        // defaults gives min(0.204, 0.204) and a 612x816 target, while a 400x300 image keeps its
        // size.
        float ratio = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        int targetWidth = Math.max(1, Math.round(width * ratio));
        int targetHeight = Math.max(1, Math.round(height * ratio));

        // Decodes at the largest power-of-two reduction that stays at or above the target size.
        int sampleSize = 1;
        // For 3000x4000 down to 612x816 it halves to 1500x2000, then to 750x1000, and stops
        // because 375 < 612. sampleSize is therefore 4 and the decode is about 750x1000.
        while (width / (sampleSize * 2) >= targetWidth && height / (sampleSize * 2) >= targetHeight) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = bitmapConfig;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) {
            return file;
        }
        Bitmap scaled = Bitmap.createBitmap(targetWidth, targetHeight, bitmapConfig);
        Canvas canvas = new Canvas(scaled);
        // The filtered draw scales the sampled decode to the exact target size; the decoded bitmap
        // is then recycled because only scaled is used from here on.
        canvas.drawBitmap(decoded, null, new android.graphics.Rect(0, 0, targetWidth, targetHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        decoded.recycle();
        if (watermark) {
            drawWatermark(canvas, targetWidth, targetHeight);
        }

        File dir = new File(context.getCacheDir(), "compressed");
        dir.mkdirs();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A dot at position 0, as in ".nomedia", stays part of the base name. Example: "photo.jpg"
        // becomes "photo_", then the time, then the extension for the chosen format.
        String base = dot > 0 ? name.substring(0, dot) : name;
        // Any format other than PNG and JPEG gets the .webp extension.
        String extension = compressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        // A time suffix keeps images of the same name from different folders apart.
        File out = new File(dir, base + "_" + System.nanoTime() + extension);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            scaled.compress(compressFormat, quality, stream);
            return out;
        } catch (IOException e) {
            Log.e("Compressor", "compressToFile", e);
            return file;
        } finally {
            scaled.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void drawWatermark(Canvas canvas, int width, int height) {
        String text = "@" + context.getString(R.string.app_name);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(200);
        // Example: a 612-pixel-wide image gets 25.5-pixel text and a 12.75 margin, so the text
        // ends 12.75 pixels from the right edge with its baseline 12.75 above the bottom. Narrow
        // images keep at least 12-pixel text.
        paint.setTextSize(Math.max(12f, width / 24f));
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        float margin = paint.getTextSize() / 2;
        canvas.drawText(text, width - paint.measureText(text) - margin, height - margin, paint);
    }

    /**
     * Each Builder owns a fresh Compressor, not the shared one; build returns that same object, so
     * setters called after build still change it.
     */
    public static class Builder {
        private final Compressor compressor;

        public Builder(Context context) {
            compressor = new Compressor(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            compressor.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            compressor.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            compressor.compressFormat = compressFormat;
            return this;
        }

        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            compressor.bitmapConfig = bitmapConfig;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Builder setWatermark(boolean watermark) {
            compressor.watermark = watermark;
            return this;
        }

        public Compressor build() {
            return compressor;
        }
    }
}
