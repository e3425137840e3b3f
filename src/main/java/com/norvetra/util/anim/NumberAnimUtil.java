/*
 * Counts a TextView from 0 to a number with a ValueAnimator, writing the current whole value as
 * text on each frame.
 */
package com.norvetra.util.anim;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a number up in a TextView.
 */
public class NumberAnimUtil {

    /** Shows 0 rising to the number over the duration in milliseconds. */
    public static void animateNumber(final TextView textView, int number, long duration) {
        // Uses the animator's default interpolator; a negative number counts down, such as 0 to
        // -5, and the last frame leaves the number itself.
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
