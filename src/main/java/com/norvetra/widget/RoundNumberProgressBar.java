/*
 * Draws a circular progress indicator: a full ring, an arc over it for the share progress/max, and
 * that share as a whole percent centred inside. Both setters store a value and call invalidate.
 * onDraw recomputes everything from the current size and fields on every pass, so the setters may
 * be called in any order, even before layout.
 */
package com.norvetra.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar with the percentage written in its middle: a grey ring, a green arc from the
 * top clockwise for progress/max.
 */
public class RoundNumberProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public RoundNumberProgressBar(Context context) {
        this(context, null);
    }

    public RoundNumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and the text size are scaled by the display density, e.g. 4 × 2.0 = 8 px
        // on a density-2 screen.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0xffdddddd);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(0xff43bd1f);
        textPaint.setColor(0xff43bd1f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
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
        float size = Math.min(getWidth(), getHeight());
        // The stroke is centred on the oval's outline, so the oval is pulled in by half the stroke
        // width on every side to keep the whole ring inside the view.
        float inset = ringPaint.getStrokeWidth() / 2;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        rect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(rect, ringPaint);
        // Integer math truncates: progress 37 of max 200 gives 3700 / 200 = 18, drawn as "18%" and
        // as an arc of 360 × 18 / 100 = 64.8°. A max of zero or less, or negative progress, shows
        // 0; progress above max shows 100.
        int percent = max > 0 ? Math.max(0, Math.min(100, progress * 100 / max)) : 0;
        // Angle -90 is twelve o'clock, and a positive sweep runs clockwise from there.
        canvas.drawArc(rect, -90, 360f * percent / 100, false, arcPaint);
        // ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically: ascent -26 and descent 7 put the baseline 9.5 px below the middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(percent + "%", getWidth() / 2f, baseline, textPaint);
    }
}
