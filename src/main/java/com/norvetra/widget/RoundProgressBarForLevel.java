/*
 * Draws a pill-shaped level bar: a track over the whole view, a fill from the left for
 * progress/max, and two texts inside the ends. Setters store a value and invalidate. onDraw
 * derives every size from the current width and height, with the corner radius set to half the
 * height so both ends are round.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The user level bar: a rounded track filled in green to progress/max, with a text written at
 * each end inside it (the level on the left, the points on the right).
 */
public class RoundProgressBarForLevel extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String leftText = "";
    private String rightText = "";
    private int max = 100;
    private int progress;

    public RoundProgressBarForLevel(Context context) {
        this(context, null);
    }

    public RoundProgressBarForLevel(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xffe5e5e5);
        progressPaint.setColor(0xff43bd1f);
        textPaint.setColor(0xff333333);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().density);
    }

    public void setLeftText(String leftText) {
        // null is stored as "", so drawText and measureText in onDraw always get a string.
        this.leftText = leftText == null ? "" : leftText;
        invalidate();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText == null ? "" : rightText;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The fraction is clamped to 0..1; a max of zero or less gives an empty bar, and then no
        // fill is drawn at all.
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, (float) progress / max)) : 0f;
        if (fraction > 0) {
            // The fill is never narrower than the bar is high, so its rounded ends form at least a
            // full circle: width 300, height 20 and fraction 0.02 give 6, widened to 20. The
            // shared rect is changed here and reset by rect.set on the next draw.
            rect.right = Math.max(getHeight(), getWidth() * fraction);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // Both texts are inset by the corner radius: the left one starts there, and the right one
        // is shifted left by its measured width so that it ends there.
        canvas.drawText(leftText, radius, baseline, textPaint);
        canvas.drawText(rightText, getWidth() - radius - textPaint.measureText(rightText), baseline, textPaint);
    }
}
