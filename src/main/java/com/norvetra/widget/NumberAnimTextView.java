/*
 * setNumberString parses a whole number and runs a ValueAnimator from 0 to 1, setting the text to
 * the scaled value plus the postfix on each frame. Non-numeric input is shown at once, without the
 * postfix. The last string is kept so that setPostfixString can redraw it when no animation is
 * running.
 */
package com.norvetra.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * TextView that counts up from 0 to a number over the set duration, with an optional postfix
 * (e.g. "分") and, with setFormatNum(true), thousands separators. Text that is not a number is
 * shown as it is.
 */
public class NumberAnimTextView extends TextView {

    private long duration = 1000;
    private boolean formatNum = true;
    private String postfix = "";
    private String numberString;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFormatNum(boolean formatNum) {
        this.formatNum = formatNum;
    }

    /** Changes the postfix of the number shown now and of later ones. */
    public void setPostfixString(String postfix) {
        this.postfix = postfix == null ? "" : postfix;
        // A running animation picks up the new postfix on its next frame, so only a finished or
        // absent one needs a redraw here.
        if (animator == null || !animator.isRunning()) {
            showNumber(numberString);
        }
    }

    public void setNumberString(String number) {
        this.numberString = number;
        if (animator != null) {
            // A new number stops the previous count first, so two animators never write the text
            // together.
            animator.cancel();
        }
        final long target;
        try {
            target = Long.parseLong(number == null ? "" : number.trim());
        } catch (NumberFormatException e) {
            // Null, decimal or other non-numeric text lands here and is set unchanged, with no
            // postfix.
            setText(number);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value is rounded on each frame, so at fraction 1 the text shows exactly the
                // target; 1500 ends as "1,500" with separators on in an English locale.
                long value = Math.round(target * animation.getAnimatedFraction());
                setText(format(value) + postfix);
            }
        });
        animator.start();
    }

    private void showNumber(String number) {
        if (number == null) {
            return;
        }
        try {
            setText(format(Long.parseLong(number.trim())) + postfix);
        } catch (NumberFormatException e) {
            setText(number);
        }
    }

    private String format(long value) {
        return formatNum ? new DecimalFormat("#,###").format(value) : String.valueOf(value);
    }
}
