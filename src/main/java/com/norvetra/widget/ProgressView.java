/*
 * Stores progress and max from setProgress. Each draw paints the whole track, then a fill of the
 * same height whose right edge is the clamped fraction of the width.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal bar with round ends: a light track, filled from the left in the progress colour
 * to progress/max of its width.
 */
public class ProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int max = 100;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33ffffff);
        progressPaint.setColor(0xff43bd1f);
    }

    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The fraction is clamped to 0..1, and is 0 when max is not positive. Progress 30 of 120
        // on a 400 px bar fills 100 px.
        float fraction = max > 0 ? Math.max(0f, Math.min(1f, (float) progress / max)) : 0f;
        // At zero nothing more is drawn, so an empty bar shows only the track.
        if (fraction > 0) {
            rect.right = getWidth() * fraction;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
