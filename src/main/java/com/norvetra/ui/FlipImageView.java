/*
 * Turns an image view upside down with a 300 ms rotation about its horizontal axis on each click,
 * alternating between 180 and 0 degrees.
 */
package com.norvetra.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView (an open/close arrow) that turns over, rotating half a turn, each time it is clicked,
 * and back on the next click.
 */
public class FlipImageView extends ImageView {

    private boolean flipped;

    public FlipImageView(Context context) {
        super(context);
    }

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // The targets are absolute angles, so a click during a running flip sends it back the
        // other way. The flip also starts before super runs the click listener, and it happens
        // when performClick is called from code.
        flipped = !flipped;
        animate().rotationX(flipped ? 180f : 0f).setDuration(300).start();
        return super.performClick();
    }
}
