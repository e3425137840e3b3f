/*
 * The frame time advances only when run() is called, so whatever schedules it sets the playback
 * speed.
 */
package com.norvetra.ui.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;

/**
 * One animated GIF drawn into a bitmap. Each run() moves the animation on by one frame time and
 * redraws the bitmap; a span that shows the bitmap shows the new frame on the next draw.
 */
public class GifAnimation implements Runnable {

    private static final int FRAME_TIME = 200;

    private final Movie movie;
    private final Bitmap bitmap;
    private final Canvas canvas;
    private int time;

    public GifAnimation(Movie movie) {
        this.movie = movie;
        // The bitmap is at least 1x1 because Bitmap.createBitmap rejects zero sizes, which a GIF
        // reporting no size would otherwise give.
        this.bitmap = Bitmap.createBitmap(Math.max(1, movie.width()), Math.max(1, movie.height()), Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(bitmap);
        drawFrame();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void run() {
        int duration = movie.duration();
        // The time wraps around: with a 500 ms GIF it goes 0, 200, 400, then 100. A duration of 0
        // keeps the first frame.
        time = duration > 0 ? (time + FRAME_TIME) % duration : 0;
        drawFrame();
    }

    private synchronized void drawFrame() {
        movie.setTime(time);
        // Cleared first so that transparent areas of the new frame do not show the previous frame.
        bitmap.eraseColor(Color.TRANSPARENT);
        movie.draw(canvas, 0, 0);
    }
}
