/*
 * Draws the 26 letters A to Z in equal horizontal bands down the view and maps the y position of a
 * touch to one of those bands. onTouchEvent updates chosen (the band under the finger) and
 * touching (whether a gesture is under way), then invalidates. onDraw reads both fields to
 * highlight the chosen letter and tint the background. The listener fires only when the band
 * changes, and both fields reset on up or cancel.
 */
package com.norvetra.lanviria.home.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar beside the city list. Touching or sliding over it reports the letter under
 * the finger, once per change; the bar is tinted while touched.
 */
public class MyLetterAlistView extends View {

    public interface LetterChangeListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterChangeListener listener;
    /**
     * Index of the highlighted letter, or -1 when no gesture is active.
     */
    private int chosen = -1;
    private boolean touching;

    public MyLetterAlistView(Context context) {
        this(context, null);
    }

    public MyLetterAlistView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLetterAlistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 12sp to pixels with the display metrics, so the letters follow the user's font
        // scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        int height = getHeight();
        int width = getWidth();
        // Each letter gets an equal band; a view 520px tall gives bands 20px high.
        float cell = height / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == chosen);
            // Centres the text in band i. ascent is negative and descent positive, so subtracting
            // half their sum moves the baseline down to where the glyphs sit centred around the
            // band's middle.
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same bands as onDraw: y 250 in a 520px view gives 250/520*26 = 12.5, which
        // truncates to 12, the letter M. Far above the view the index is negative, and below it
        // the index reaches 26 or more; the range check below drops both. Because truncation goes
        // toward zero, a touch less than one band above the top maps to A.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                // Moves within the same band do not repeat the callback.
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                // Redraws on every down and move so the tint appears from the first touch.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Reset so the next gesture reports its first letter even if it is the same as the
                // last one chosen.
                chosen = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
