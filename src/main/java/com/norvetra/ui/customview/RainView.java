/*
 * Draws a falling-rain animation on a transparent SurfaceView placed above the window. Once the
 * surface exists, a DrawLoop runnable is handed to a shared executor and repaints every 30 ms
 * while the view is visible. Each frame clears the canvas, moves every Drop down by its speed and
 * to the left, recycles drops that pass the bounds, and draws the rain bitmap at each position.
 * setBounds and then initDrops must run before drawing starts.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.norvetra.lanviria.R;
import com.norvetra.util.system.ThreadPools;

import java.util.Random;

public class RainView extends SurfaceView implements SurfaceHolder.Callback {
    private final static Random RANDOM = new Random();
    private SurfaceHolder holder;
    private DrawLoop renderThread;
    /**
     * This value fixes the size of the drops array, so changing it after construction leaves the
     * array at its original length.
     */
    int dropCount = 30;
    Bitmap rainBitmap = null;
    private final Paint paint = new Paint();
    private Drop[] drops = new Drop[dropCount];
    int maxY = 0;
    int maxX = 0;
    int maxSpeed = 55;
    /**
     * Read by DrawLoop as its loop condition; it is updated from visibility changes and cleared
     * when the surface is destroyed.
     */
    private boolean running = false;

    public RainView(Context context) {
        this(context, null);
    }

    public RainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmap();
        setupHolder();
        // A transparent format together with top Z order lets the drawn drops overlay whatever
        // lies underneath.
        setZOrderOnTop(true);
    }

    private void setupHolder() {
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.addCallback(this);
    }

    public void loadBitmap() {
        rainBitmap = ((BitmapDrawable)
                getContext().getResources().getDrawable(R.drawable.weather_ic_rain_big)).getBitmap();
    }

    /**
     * Sets the limits that drawRain recycles drops against; for example, width 1080 and height
     * 1920 give maxY 980 and maxX 1870.
     */
    public void setBounds(int width, int height) {
        this.maxY = width - 100;
        this.maxX = height - 50;
    }

    /**
     * maxX must be positive here, because Random.nextInt rejects bounds of 0 or less; speeds fall
     * in 0 to 54 before Drop raises a 0 to 1.
     */
    public void initDrops() {
        for (int i = 0; i < dropCount; i++) {
            drops[i] = new Drop(RANDOM.nextInt(maxX), 0, RANDOM.nextInt(maxSpeed));
        }
    }

    public void drawRain(Canvas canvas) {
        for (int i = 0; i < dropCount; i++) {
            // A drop that reaches either limit restarts at y 0 at a new random x below maxX.
            if (drops[i].position.x >= maxX || drops[i].position.y >= maxY) {
                drops[i].position.y = 0;
                drops[i].position.x = RANDOM.nextInt(maxX);
            }
            drops[i].position.y = drops[i].position.y + drops[i].speed;
            if (drops[i].speed < 5) {
                // Slow drops drift left by speed + 1 and faster ones by a fixed 5; for example,
                // speed 3 moves 3 down and 4 left per frame.
                drops[i].position.x = drops[i].position.x - (drops[i].speed + 1);

            } else {
                drops[i].position.x = drops[i].position.x - 5;
            }
            canvas.drawBitmap(rainBitmap, drops[i].position.x, drops[i].position.y - 140, paint);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Hiding the view ends DrawLoop's while loop, and the loop only starts again through
        // startRendering.
        running = visibility == VISIBLE;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startRendering();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        if (renderThread != null) {
            ThreadPools.getPrimaryExecutor().removeTask(renderThread);
        }
    }

    public void startRendering() {
        // A new loop is scheduled on every surface creation, so a recreated surface gets a fresh
        // renderer.
        running = getVisibility() == VISIBLE;
        renderThread = new DrawLoop();
        ThreadPools.getPrimaryExecutor().execute(renderThread);
    }

    class DrawLoop implements Runnable {
        @Override
        public void run() {
            while (running && holder != null) {
                try {
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        drawRain(canvas);
                        holder.unlockCanvasAndPost(canvas);
                    } else {
                        // A null canvas means the surface is not available, so the loop stops
                        // rather than spinning.
                        break;
                    }
                    // A 30 ms pause between frames gives roughly 33 frames per second; any
                    // exception is printed and the loop continues.
                    Thread.sleep(30);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class Drop {
        Coordinate position;
        int speed;

        public Drop(int x, int y, int speed) {
            this.position = new Coordinate(x, y);
            System.out.println("Speed:" + speed);
            this.speed = speed;
            if (this.speed == 0) {
                this.speed = 1;
            }
        }
    }

    class Coordinate {
        public int x;
        public int y;

        public Coordinate(int x, int y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return "Coordinate: [" + x + "," + y + "]";
        }
    }
}
