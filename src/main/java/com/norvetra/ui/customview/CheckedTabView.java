/*
 * Draws a centred text tab whose colour, weight and underline follow its checked state. Both
 * setChecked and the constructor route through applyState to set the text colour and weight, and
 * onDraw adds the underline only while the tab is checked.
 */
package com.norvetra.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * Text tab that is either checked (green bold text over a green line) or not (plain grey text).
 */
public class CheckedTabView extends CheckedTextView {
    private static final int CHECKED_COLOR = Color.parseColor("#ff43bd1f");
    private static final int UNCHECKED_COLOR = 0xff888888;

    private final Paint linePaint = new Paint();

    public CheckedTabView(Context context) {
        this(context, null);
    }

    public CheckedTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        linePaint.setColor(CHECKED_COLOR);
        // The underline is 2dp thick, for example 4px at density 2.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // Applies the initial state now that the paint exists, because the earlier call from the
        // super constructor was skipped.
        applyState();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        applyState();
    }

    private void applyState() {
        // Called from the super constructor too, before the paint exists.
        if (linePaint == null) {
            return;
        }
        setTextColor(isChecked() ? CHECKED_COLOR : UNCHECKED_COLOR);
        setTypeface(null, isChecked() ? Typeface.BOLD : Typeface.NORMAL);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {
            // Raised by half the stroke so the whole line stays inside the view: a 4px stroke is
            // centred 2px above the bottom. The line spans the middle half of the width.
            float y = getHeight() - linePaint.getStrokeWidth() / 2;
            canvas.drawLine(getWidth() / 4f, y, getWidth() * 3 / 4f, y, linePaint);
        }
    }
}
