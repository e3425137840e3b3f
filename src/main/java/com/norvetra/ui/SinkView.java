/*
 * Draws a circular gauge on top of its children: a bitmap tiled across the width and clipped to a
 * circle, its top edge set by percent, and the score as centered text. setPercent stores the
 * fraction and requests a redraw. dispatchDraw decodes and scales the bitmap on the first draw,
 * then shifts the tiles by scrollStep on each draw. The tiles move only when something triggers
 * another redraw.
 */
package com.norvetra.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.norvetra.lanviria.R;

/**
 * Des: Circular view filled up to the given percent with a scrolling bitmap, with the score drawn as text.
 */
public class SinkView extends FrameLayout {

    private static final int TEXT_COLOR = Color.WHITE;
    private static final int TEXT_SIZE = 100;

    private Paint paint = new Paint();
    private Bitmap sourceBitmap, scaledBitmap;
    /**
     * Fill fraction, expected in 0..1; 0.75 puts the bitmap top at a quarter of the height and the
     * text shows 75.
     */
    private float percent;
    private float offsetX;
    private int scrollStep = 15;
    private int tileCount;

    public SinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        postInvalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth(), h = getHeight();
        Path path = new Path();
        canvas.save();
        path.reset();
        path.addCircle(w / 2, h / 2, w / 2, Path.Direction.CCW);
        canvas.clipPath(path);

        if (scaledBitmap == null) {
            sourceBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.weather_score);
            // Keeps the source width and stretches to the view height, so the view must already be
            // laid out; the source is recycled right after.
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth(), getHeight(), false);
            sourceBitmap.recycle();
            sourceBitmap = null;
            tileCount = (int) Math.ceil((getWidth() / scaledBitmap.getWidth() + 0.5)) + 1;
        }

        // Tiles start one bitmap width left of offsetX; e.g. width 300 and bitmap width 100 give
        // tileCount 5, spanning -100 to 400 before the shift.
        for (int i = 0; i < tileCount; i++) {
            canvas.drawBitmap(scaledBitmap, offsetX + (i - 1) * scaledBitmap.getWidth(), (1 - percent) * getHeight(), null);
        }

        // draw text
        String txt = (int) (percent * 100) + "分";
        paint.setColor(TEXT_COLOR);
        paint.setTextSize(TEXT_SIZE);
        paint.setStyle(Paint.Style.FILL);
        // Text is centered horizontally by its measured width, with its baseline at a third of the
        // height plus 50 px.
        canvas.drawText(txt, (getWidth() - paint.measureText(txt)) / 2, getHeight() / 3 + 50, paint);

        // Shifts 15 px per draw and returns to zero once the shift reaches one bitmap width.
        offsetX += scrollStep;
        if (offsetX >= scaledBitmap.getWidth()) {
            offsetX = 0;
        }
        canvas.restore();
    }
}
