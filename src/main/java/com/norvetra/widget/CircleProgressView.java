/*
 * Draws a circular score gauge. The setters store progress, colour and the two labels and then
 * invalidate. onDraw rebuilds the whole picture from those fields on each draw, sizing the ring to
 * the smaller side of the view.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Score ring: a light ring with an arc of progress/100 in the given colour from the top clockwise,
 * the score in large figures in the middle, a small unit text to its upper right and a caption
 * under it.
 */
public class CircleProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint smallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private String tvTopRight = "";
    private String tvBottom = "";

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text sizes are given in dp and scaled by density, so at density 2 the
        // ring stroke is 12 px wide.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setColor(0x33ffffff);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xff43bd1f);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(36 * density);
        numberPaint.setColor(0xff43bd1f);
        smallPaint.setTextSize(12 * density);
        smallPaint.setColor(0xff888888);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Recolours the arc and the number, but not the background ring or the small labels.
     */
    public void setProgress(int progress, int color) {
        arcPaint.setColor(color);
        numberPaint.setColor(color);
        setProgress(progress);
    }

    public void setTvTopRight(String text) {
        this.tvTopRight = text == null ? "" : text;
        invalidate();
    }

    public void setTvBottom(String text) {
        this.tvBottom = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the ring's outer edge touches the square's side
        // instead of being clipped. A 200 by 240 view with a 12 px stroke gets the oval (6, 26,
        // 194, 214).
        float inset = ringPaint.getStrokeWidth() / 2;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        rect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(rect, ringPaint);
        // Progress is clamped to 0..100 only for the sweep: 75 sweeps 270 degrees from the top,
        // 120 draws a full circle and -5 draws nothing. The number below still shows the raw
        // value.
        canvas.drawArc(rect, -90, 360f * Math.max(0, Math.min(100, progress)) / 100, false, arcPaint);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        String number = String.valueOf(progress);
        canvas.drawText(number, centerX, centerY, numberPaint);
        // The unit starts at the number's right edge, and its baseline is raised by half the
        // ascent, which is negative.
        canvas.drawText(tvTopRight, centerX + numberPaint.measureText(number) / 2, centerY + numberPaint.ascent() / 2, smallPaint);
        // The caption is centred by its own width, with its baseline lowered from the centre by
        // minus the small paint's ascent plus twice its descent.
        canvas.drawText(tvBottom, centerX - smallPaint.measureText(tvBottom) / 2, centerY - smallPaint.ascent() + smallPaint.descent() * 2, smallPaint);
    }
}
